/*
 * Holds the images, sprites and tiled layers of a MIDP game scene. Each one is built from a PNG
 * resource on first request and kept in a field, so later calls return the same object. The
 * constructor only fills int frame-sequence tables and reads no resources. A sprite getter loads
 * or reuses its Image, cuts it into fixed-size frames with the Sprite constructor, then installs
 * one table as the frame sequence. Several getters share one Image through a private loader. Most
 * names containing 180 pair a resource ending in 180 with smaller frame sizes.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Every getter hands out one shared instance. Position, visibility and current frame set by one
 * caller are what every other caller of that getter sees. Two independent objects over one picture
 * exist only where a second getter builds another Sprite from the same Image, such as the boat and
 * alt-boat pair.
 */
public final class SpriteBank {
    /**
     * Frames 0, 3, 4, 1, 2, each held for four entries, give a twenty-entry cycle. A sprite using
     * it needs twenty nextFrame calls per loop and an image with at least five frames.
     */
    public int[] smallFishFrames;
    /**
     * Shows frames 0, 2 and 4 for five entries each. boatAltFrames uses 1, 3 and 5 with the same
     * timing, so the two sprites built over thuyen1.png split its frames into even and odd
     * indices.
     */
    private int[] boatFrames;
    private int[] boatAltFrames;
    /**
     * A single index 6, installed by upperDecorWide. The san ho.png image must therefore contain
     * at least seven 115 by 90 frames.
     */
    private int[] sanhoFrames8;
    /**
     * saoBienFrames1 and saoBienFrames2 each pin one still frame, 0 or 1, so the two sprites over
     * sao-bien.png show different pictures and never animate.
     */
    private int[] saoBienFrames2;
    private int[] saoBienFrames1;
    /**
     * The 180 wave table and both waveFrames tables step through frames 0, 1, 2 for five entries
     * each, fifteen entries per loop.
     */
    private int[] wave180Frames1;
    private int[] waveFrames1;
    private int[] waveFrames2;
    /**
     * Frames 0 to 4, each twice, make a ten-entry loop. lightFrames has the same layout for the
     * larger light image.
     */
    private int[] light180Frames;
    private int[] boatWaveFrames;
    private int[] trai180Frames1;
    private int[] trai180Frames2;
    private int[] luoiCauFrames;
    private int[] boatWave180Frames;
    private int[] items180Frames2;
    private int[] humanAtStationFrames;
    /**
     * Public tables are reached directly by callers. They are plain arrays, so a caller that
     * writes into one changes what every later reader of the field sees.
     */
    public int[] tinyFishFrames;
    private int[] ca6180Frames;
    public int[] mediumFishFrames;
    public int[] largeFishFrames;
    private int[] ca2180Frames;
    private int[] ca3180Frames;
    private int[] items180Frames1;
    public int[] birdFrames;
    public int[] eelFrames;
    private int[] myFishing180Frames;
    private int[] luoiCau180Frames;
    public int[] tinyFishFramesWide;
    public int[] bigFishFrames;
    private int[] caDienPhatDien180Frames;
    public int[] sharkFrames;
    public int[] eelFramesWide;
    private int[] traiFrames1;
    private int[] traiFrames2;
    private int[] ca2Frames;
    private int[] ca3Frames;
    public int[] birdFramesWide;
    private int[] lightFrames;
    private int[] boat180Frames;
    private int[] thuyen180Frames1;
    private int[] thuyen180Frames2;
    private int[] tableFrames;
    private int[] table180Frames;
    private int[] caDienPhatDienFrames;
    public int[] bigFishFramesWide;
    public int[] mediumFishFramesWide;
    private int[] saoBayFrames;
    private int[] ca6Frames;
    private int[] itemsFrames2;
    private int[] myFishingFrames;
    private int[] itemsFrames1;
    private int[] boatStripFrames;
    public int[] largeFishFramesWide;
    private int[] saoFrames;
    private int[] backgroundFrames2;
    private int[] background128Frames;
    private int[] sanho180Frames6;
    private int[] sanho180Frames7;
    private int[] sanho180Frames4;
    private int[] sanho180Frames5;
    private int[] sanho180Frames2;
    private int[] sanho180Frames3;
    private int[] background180Frames;
    private int[] sanho180Frames1;
    private int[] humanAtStation180Frames;
    private int[] land180Frames;
    private int[] saoBien180Frames1;
    private int[] saoBien180Frames2;
    private int[] sanho180Frames8;
    private int[] songBien2180Frames;
    private int[] sanhoFrames6;
    private int[] sanhoFrames5;
    private int[] sanhoFrames4;
    private int[] sanhoFrames3;
    private int[] sanhoFrames2;
    private int[] sanhoFrames1;
    private int[] backgroundFrames1;
    private int[] sanhoFrames7;
    private int[] landFrames;

   /**
    * Image and Sprite cache fields start null and are set by their getters on first use. No shown
    * code sets them back to null, so each resource is decoded at most once per field.
    */
   private Image wave1Image;
   private Sprite waveSprite1;
   private Image wave180Image1;
   private Sprite songBien1180Sprite;
   private Image wave2Image;
   private Image boatWaveImage;
   private Sprite boatWaveSprite;
   private Image ca2Image;
   private Sprite ca2Sprite;
   private Image ca3Image;
   private Sprite ca3Sprite;
   private Image itemsImage1;
   private Sprite itemsSprite1;
   private Image boatSourceImage;
   private Sprite boatStripSprite;
   private Image fish4Image;
   private Image fish5Image;
   private Image fish6Image;
   private Sprite fish6Sprite;
   private Image ca4180Image;
   private Image ca5180Image;
   private Image fishingRodImage;
   private Sprite fishingRodSprite;
   private Image backgroundImage;
   private Image itemsImage2;
   private Sprite itemsSprite2;
   private Image swordFishImage;
   private Image humanAtStationImage;
   private Sprite humanAtStationSprite;
   private Image smallFish1Image;
   private Image tableImage;
   private Image backgroundFishImage;
   private Image lightImage;
   private Sprite lightSprite;
   private Image boatImage;
   private Sprite boatSprite;
   private Image luoiCauImage;
   private Sprite luoiCauSprite;
   /**
    * Filled by shopGridWide with eleven cells built from the same image as
    * luoiCauSprite.
    */
   private TiledLayer luoiCauTiles;
   private Image luoiCau180Image;
   private Image background128Image;
   private Image boatWave180Image;
   private Image trai180Image;
   private Image caMapImage;
   private Image items180Image;
   private Image humanAtStation180Image;
   private Image table180Image;
   private Image land180Image;
   private Image background180Image;
   private Image songBien2180Image;
   private Image thuyen180Image;
   private Image sanhoImage;
   private Image sanho180Image;
   private Image backgroundFish180Image;
   private Image saoBien180Image;
   private Image saoImage;
   private Image boNongImage;
   private Image traiImage;
   private Sprite traiSprite2;
   private Sprite traiSprite1;
   private Image caDienImage;
   private Sprite electricFishPowerSprite;
   private Image saoBayImage;
   private Sprite saoBaySprite;
   private Image landImage;
   private Sprite landSprite;

   /**
    * Only assigns frame tables. No resource is opened here, so construction cannot throw
    * IOException, and every load failure surfaces later from the first getter call that needs that
    * resource.
    */
   public SpriteBank() {
      // Holding each frame for four entries slows the visible animation to a quarter of the
      // nextFrame rate. For example, entries 0 to 3 all show frame 0, and entry 4 switches to
      // frame 3.
      this.smallFishFrames = new int[]{0, 0, 0, 0, 3, 3, 3, 3, 4, 4, 4, 4, 1, 1, 1, 1, 2, 2, 2, 2};
      // Example: after five nextFrame calls from the start, the sequence index is 5 and the sprite
      // shows raw frame 2. After fifteen calls it wraps back to frame 0.
      this.boatFrames = new int[]{0, 0, 0, 0, 0, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4};
      this.boatAltFrames = new int[]{1, 1, 1, 1, 1, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5};
      this.sanhoFrames8 = new int[]{6};
      this.saoBienFrames2 = new int[]{1};
      this.saoBienFrames1 = new int[]{0};
      this.wave180Frames1 = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2};
      this.waveFrames1 = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2};
      this.waveFrames2 = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2};
      this.light180Frames = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
      this.boatWaveFrames = new int[]{0};
      this.trai180Frames1 = new int[]{0};
      // trai180Frames1 pins frame 0, and this table cycles 1, 2, 3 for three entries each. This
      // matches the split that traiFrames1 and traiFrames2 make over trai.png.
      this.trai180Frames2 = new int[]{1, 1, 1, 2, 2, 2, 3, 3, 3};
      // One entry per frame, six entries per loop. The same six frames serve as tiles 1 to 6 in
      // shopGridWide, because TiledLayer tile indices start at 1 while sprite frame indices
      // start at 0.
      this.luoiCauFrames = new int[]{0, 1, 2, 3, 4, 5};
      this.boatWave180Frames = new int[]{0};
      // Starts with a single entry of frame 1, then frames 4 to 7 for three entries each, thirteen
      // entries in all. items180Frames1 differs only in starting with frame 0.
      this.items180Frames2 = new int[]{1, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
      // Frames 0 to 4 twice each, frame 5 skipped, then frames 6 and 7 three times each: sixteen
      // entries. The image therefore needs at least eight frames.
      this.humanAtStationFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 6, 7, 7, 7};
      // Frames 0 to 4, three entries each, fifteen per loop. Many tables below repeat this exact
      // pattern for different images.
      this.tinyFishFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.ca6180Frames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.mediumFishFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.largeFishFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.ca2180Frames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.ca3180Frames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.items180Frames1 = new int[]{0, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
      // Extends the pattern to frames 0 to 5, eighteen entries, so a sprite using it needs six
      // frames.
      this.birdFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5};
      // Frames 0 to 7, three entries each, twenty-four entries in all.
      this.eelFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
      // Same sequence as myFishingFrames, for the 48 by 41 image. The highest index is 10, so
      // myFishing1180.png must hold at least eleven frames.
      this.myFishing180Frames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 6, 7, 2, 2, 2, 2, 3, 3, 3, 3, 9, 9, 9, 10, 10, 10, 4,
              4, 4, 5, 5, 5};
      this.luoiCau180Frames = new int[]{0, 1, 2, 3, 4, 5};
      this.tinyFishFramesWide = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.bigFishFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
      // Starts at frame 1. Frame 0 of ca-dien-phat-dien180.png is never shown through this table,
      // and frames 1 to 4 get three entries each, twelve in total.
      this.caDienPhatDien180Frames = new int[]{1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      // Frame 5 appears twice, before and after frame 6, so the order is 0, 1, 2, 3, 4, 5, 6, 5,
      // 7, 8 at three entries each: thirty entries. Nine distinct frames are needed.
      this.sharkFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 5, 5, 5, 7, 7, 7, 8, 8, 8};
      this.eelFramesWide = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
      // traiFrames1 holds frame 0 still, and traiFrames2 cycles frames 1 to 3. The two sprites
      // over trai.png thus split one image into a static frame and an animation.
      this.traiFrames1 = new int[]{0};
      this.traiFrames2 = new int[]{1, 1, 1, 2, 2, 2, 3, 3, 3};
      this.ca2Frames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.ca3Frames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.birdFramesWide = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5};
      this.lightFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
      this.boat180Frames = new int[]{0};
      // Odd frames for the first 180 boat sprite and even frames for the second, five entries
      // each, mirroring boatAltFrames and boatFrames over thuyen1180.png.
      this.thuyen180Frames1 = new int[]{1, 1, 1, 1, 1, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5};
      this.thuyen180Frames2 = new int[]{0, 0, 0, 0, 0, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4};
      this.tableFrames = new int[]{0};
      this.table180Frames = new int[]{0};
      // Skips frame 0 like its 180 counterpart. Frames 1 to 4, three entries each, twelve entries
      // per loop.
      this.caDienPhatDienFrames = new int[]{1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.bigFishFramesWide = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
      this.mediumFishFramesWide = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      // Frames 0 to 2, three entries each, nine entries per loop. saoFrames below uses the same
      // layout for sao.png.
      this.saoBayFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2};
      this.ca6Frames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      // The first three entries show frames 1, 3 and 2 for one entry each. Frames 4 to 7 then run
      // three entries each, fifteen in total.
      this.itemsFrames2 = new int[]{1, 3, 2, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
      // Trace of entry counts: frame 0 ×8, frame 1 ×7, frames 6 and 7 once each, frame 2 ×4, frame
      // 3 ×4, frames 9, 10, 4 and 5 ×3 each, thirty-seven entries. Frame 8 never appears, but
      // index 10 requires at least eleven 70 by 60 frames.
      this.myFishingFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 6, 7, 2, 2, 2, 2, 3, 3, 3, 3, 9, 9, 9, 10, 10, 10, 4,
              4, 4, 5, 5, 5};
      // Frame 0 for one entry, then frames 4 to 7 for three entries each, thirteen entries.
      this.itemsFrames1 = new int[]{0, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};
      this.boatStripFrames = new int[]{0};
      this.largeFishFramesWide = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
      this.saoFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2};
      this.backgroundFrames2 = new int[]{0};
      this.background128Frames = new int[]{0};
      // Each sanho180Frames table pins one still frame. Sprites 1 to 8 map to frames 0 to 7 in
      // order, so san ho 180.png needs eight 64 by 50 frames.
      this.sanho180Frames6 = new int[]{5};
      this.sanho180Frames7 = new int[]{6};
      this.sanho180Frames4 = new int[]{3};
      this.sanho180Frames5 = new int[]{4};
      this.sanho180Frames2 = new int[]{1};
      this.sanho180Frames3 = new int[]{2};
      this.background180Frames = new int[]{0};
      this.sanho180Frames1 = new int[]{0};
      this.humanAtStation180Frames = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 6, 7, 7, 7};
      this.land180Frames = new int[]{0};
      this.saoBien180Frames1 = new int[]{0};
      this.saoBien180Frames2 = new int[]{1};
      this.sanho180Frames8 = new int[]{7};
      this.songBien2180Frames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2};
      // Sprites 1 to 7 map to frames 1, 4, 0, 2, 3, 7 and 5, and sprite 8 takes frame 6 through
      // sanhoFrames8. Together the eight sprites show each of frames 0 to 7 exactly once.
      this.sanhoFrames6 = new int[]{7};
      this.sanhoFrames5 = new int[]{3};
      this.sanhoFrames4 = new int[]{2};
      this.sanhoFrames3 = new int[]{0};
      this.sanhoFrames2 = new int[]{4};
      this.sanhoFrames1 = new int[]{1};
      this.backgroundFrames1 = new int[]{0};
      this.sanhoFrames7 = new int[]{5};
      this.landFrames = new int[]{0};
   }

   /**
    * Returns the raw Image, not a Sprite. If createImage throws IOException because the resource
    * is missing or cannot be decoded, the field stays null and the next call tries again.
    */
   public final Image tinyFishWideImage() throws IOException {
      if(this.backgroundFishImage == null) {
         this.backgroundFishImage = Image.createImage("/backgroundFish.png");
      }

      return this.backgroundFishImage;
   }

   /**
    * Both boat sprites load their picture through this method, so thuyen1.png is decoded once and
    * shared by two independent Sprite objects.
    */
   private Image getBoatImage() throws IOException {
      if(this.boatImage == null) {
         this.boatImage = Image.createImage("/thuyen1.png");
      }

      return this.boatImage;
   }

   /**
    * The Sprite constructor needs the image width and height to be whole multiples of 65 and 30.
    * setFrameSequence rejects any index at or beyond the frame count, so thuyen1.png must hold at
    * least five frames here and six for fishermanWide.
    */
   public final Sprite boatWide() throws IOException {
      if(this.boatSprite == null) {
         this.boatSprite = new Sprite(this.getBoatImage(), 65, 30);
         this.boatSprite.setFrameSequence(boatFrames);
      }

      return this.boatSprite;
   }

   /**
    * A second Sprite over the same Image keeps its own position and frame index, so the two boats
    * move and animate apart.
    */
   private Sprite boatAltSprite;

   public final Sprite fishermanWide() throws IOException {
      if(this.boatAltSprite == null) {
         this.boatAltSprite = new Sprite(this.getBoatImage(), 65, 30);
         this.boatAltSprite.setFrameSequence(boatAltFrames);
      }

      return this.boatAltSprite;
   }

   /**
    * The image is loaded only inside the sprite-creation branch, so once the sprite exists the
    * image field is not read again. If the Sprite constructor throws, the loaded image stays
    * cached for the retry.
    */
   public final Sprite waveWide() throws IOException {
      if(this.waveSprite1 == null) {
         if(this.wave1Image == null) {
            this.wave1Image = Image.createImage("/song-bien-1.png");
         }

         // Frames are 480 by 42. Frame indices 0 to 2 in waveFrames1 require the image to contain
         // at least three such frames.
         this.waveSprite1 = new Sprite(this.wave1Image, 480, 42);
         this.waveSprite1.setFrameSequence(waveFrames1);
      }

      return this.waveSprite1;
   }

    private Sprite waveSprite2;

   /**
    * Same lazy pattern as waveWide with 480 by 12 frames from song-bien-2.png, cycling
    * frames 0 to 2 five entries each.
    */
   public final Sprite surfWide() throws IOException {
      if(this.waveSprite2 == null) {
         if(this.wave2Image == null) {
            this.wave2Image = Image.createImage("/song-bien-2.png");
         }

         this.waveSprite2 = new Sprite(this.wave2Image, 480, 12);
         this.waveSprite2.setFrameSequence(waveFrames2);
      }

      return this.waveSprite2;
   }

   /**
    * The one-entry sequence holds frame 0, so nextFrame calls leave the picture unchanged.
    */
   public final Sprite boatWaveWide() throws IOException {
      if(this.boatWaveSprite == null) {
         if(this.boatWaveImage == null) {
            this.boatWaveImage = Image.createImage("/boat_wave.png");
         }

         this.boatWaveSprite = new Sprite(this.boatWaveImage, 70, 8);
         this.boatWaveSprite.setFrameSequence(boatWaveFrames);
      }

      return this.boatWaveSprite;
   }

   /**
    * Shared by hookWide and shopGridWide, so both draw from one decoded copy of
    * luoi-cau.png.
    */
   private Image getLuoiCauImage() throws IOException {
      if(this.luoiCauImage == null) {
         this.luoiCauImage = Image.createImage("/luoi-cau.png");
      }

      return this.luoiCauImage;
   }

   /**
    * 12 by 20 frames shown one per entry. Six nextFrame calls complete a loop, and after the sixth
    * call the sprite is back on frame 0.
    */
   public final Sprite hookWide() throws IOException {
      if(this.luoiCauSprite == null) {
         this.luoiCauSprite = new Sprite(this.getLuoiCauImage(), 12, 20);
         this.luoiCauSprite.setFrameSequence(luoiCauFrames);
      }

      return this.luoiCauSprite;
   }

   /**
    * 60 by 70 frames. The sequence reaches index 7, so humanAtStation.png must be wide or tall
    * enough for eight frames.
    */
   public final Sprite dockWide() throws IOException {
      if(this.humanAtStationSprite == null) {
         if(this.humanAtStationImage == null) {
            this.humanAtStationImage = Image.createImage("/humanAtStation.png");
         }

         this.humanAtStationSprite = new Sprite(this.humanAtStationImage, 60, 70);
         this.humanAtStationSprite.setFrameSequence(humanAtStationFrames);
      }

      return this.humanAtStationSprite;
   }

   public final Image smallFishWideImage() throws IOException {
      if(this.smallFish1Image == null) {
         this.smallFish1Image = Image.createImage("/ca-1.png");
      }

      return this.smallFish1Image;
   }

   /**
    * 32 by 20 frames cycling 0 to 4 at three entries each. Fifteen nextFrame calls return the
    * sprite to its first frame.
    */
   public final Sprite bonusAWide() throws IOException {
      if(this.ca2Sprite == null) {
         if(this.ca2Image == null) {
            this.ca2Image = Image.createImage("/ca-2.png");
         }

         this.ca2Sprite = new Sprite(this.ca2Image, 32, 20);
         this.ca2Sprite.setFrameSequence(ca2Frames);
      }

      return this.ca2Sprite;
   }

   /**
    * Same pattern as bonusAWide with wider 42 by 20 frames from ca-3.png.
    */
   public final Sprite bonusBWide() throws IOException {
      if(this.ca3Sprite == null) {
         if(this.ca3Image == null) {
            this.ca3Image = Image.createImage("/ca-3.png");
         }

         this.ca3Sprite = new Sprite(this.ca3Image, 42, 20);
         this.ca3Sprite.setFrameSequence(ca3Frames);
      }

      return this.ca3Sprite;
   }

   public final Image bigFishWideImage() throws IOException {
      if(this.swordFishImage == null) {
         this.swordFishImage = Image.createImage("/ca-kiem.png");
      }

      return this.swordFishImage;
   }

   /**
    * 100 by 100 frames, ten entries per loop with each frame shown twice.
    */
   public final Sprite wideHitLabel() throws IOException {
      if(this.lightSprite == null) {
         if(this.lightImage == null) {
            this.lightImage = Image.createImage("/light.png");
         }

         this.lightSprite = new Sprite(this.lightImage, 100, 100);
         this.lightSprite.setFrameSequence(lightFrames);
      }

      return this.lightSprite;
   }

   public final Image sharkWideImage() throws IOException {
      if(this.caMapImage == null) {
         this.caMapImage = Image.createImage("/ca-map.png");
      }

      return this.caMapImage;
   }

   /**
    * The resource name contains a space and is passed to createImage exactly as written.
    */
   public final Image birdWideImage() throws IOException {
      if(this.boNongImage == null) {
         this.boNongImage = Image.createImage("/bo nong.png");
      }

      return this.boNongImage;
   }

   /**
    * Both trai sprites draw from this one Image, so trai.png is read once.
    */
   private Image getTraiImage() throws IOException {
      if(this.traiImage == null) {
         this.traiImage = Image.createImage("/trai.png");
      }

      return this.traiImage;
   }

   /**
    * 30 by 40 frames. After three nextFrame calls from the start the sprite moves from frame 1 to
    * frame 2, and after nine calls it wraps back to frame 1.
    */
   public final Sprite wideBonusSparkle() throws IOException {
      if(this.traiSprite2 == null) {
         this.traiSprite2 = new Sprite(this.getTraiImage(), 30, 40);
         this.traiSprite2.setFrameSequence(traiFrames2);
      }

      return this.traiSprite2;
   }

   /**
    * Over the same image as wideBonusSparkle but pinned to frame 0, so this copy stays still while
    * the other animates.
    */
   public final Sprite wideBonusItem() throws IOException {
      if(this.traiSprite1 == null) {
         this.traiSprite1 = new Sprite(this.getTraiImage(), 30, 40);
         this.traiSprite1.setFrameSequence(traiFrames1);
      }

      return this.traiSprite1;
   }

   public final Image eelWideImage() throws IOException {
      if(this.caDienImage == null) {
         this.caDienImage = Image.createImage("/ca-dien.png");
      }

      return this.caDienImage;
   }

   /**
    * 50 by 50 frames. The sequence starts at frame 1, so a freshly created sprite shows frame 1
    * rather than frame 0.
    */
   public final Sprite catchEffectWide() throws IOException {
      if(this.electricFishPowerSprite == null) {
         if(this.caDienPhatDienImage == null) {
            this.caDienPhatDienImage = Image.createImage("/ca-dien-phat-dien.png");
         }

         this.electricFishPowerSprite = new Sprite(this.caDienPhatDienImage, 50, 50);
         this.electricFishPowerSprite.setFrameSequence(caDienPhatDienFrames);
      }

      return this.electricFishPowerSprite;
   }

    private Image caDienPhatDienImage;

   /**
    * Loads /items.png into itemsImage1. flyingItemWide loads the same path into its own
    * itemsImage2 field, so calling both decodes the resource twice and gives two separate Image
    * objects.
    */
   public final Sprite jellyfishWide() throws IOException {
      if(this.itemsSprite1 == null) {
         if(this.itemsImage1 == null) {
            this.itemsImage1 = Image.createImage("/items.png");
         }

         // 20 by 20 frames. itemsFrames1 reaches index 7, so the image needs at least eight
         // such frames.
         this.itemsSprite1 = new Sprite(this.itemsImage1, 20, 20);
         this.itemsSprite1.setFrameSequence(itemsFrames1);
      }

      return this.itemsSprite1;
   }

   /**
    * 93 by 5 frames with a single-entry sequence, giving a still strip from boat.png.
    */
   public final Sprite pierWide() throws IOException {
      if(this.boatStripSprite == null) {
         if(this.boatSourceImage == null) {
            this.boatSourceImage = Image.createImage("/boat.png");
         }

         this.boatStripSprite = new Sprite(this.boatSourceImage, 93, 5);
         this.boatStripSprite.setFrameSequence(boatStripFrames);
      }

      return this.boatStripSprite;
   }

   public final Image mediumFishWideImage() throws IOException {
      if(this.fish4Image == null) {
         this.fish4Image = Image.createImage("/ca-4.png");
      }

      return this.fish4Image;
   }

   public final Image largeFishWideImage() throws IOException {
      if(this.fish5Image == null) {
         this.fish5Image = Image.createImage("/ca-5.png");
      }

      return this.fish5Image;
   }

   /**
    * 25 by 25 frames with ca6Frames cycling 0 to 4, fifteen entries per loop.
    */
   public final Sprite bonusCWide() throws IOException {
      if(this.fish6Sprite == null) {
         if(this.fish6Image == null) {
            this.fish6Image = Image.createImage("/ca-6.png");
         }

         this.fish6Sprite = new Sprite(this.fish6Image, 25, 25);
         this.fish6Sprite.setFrameSequence(ca6Frames);
      }

      return this.fish6Sprite;
   }

   /**
    * 70 by 60 frames driven by the thirty-seven-entry myFishingFrames. From the start, eight
    * nextFrame calls pass before the picture first changes, to frame 1.
    */
   public final Sprite lineWide() throws IOException {
      if(this.fishingRodSprite == null) {
         if(this.fishingRodImage == null) {
            this.fishingRodImage = Image.createImage("/myFishing1.png");
         }

         this.fishingRodSprite = new Sprite(this.fishingRodImage, 70, 60);
         this.fishingRodSprite.setFrameSequence(myFishingFrames);
      }

      return this.fishingRodSprite;
   }

   /**
    * Shared by backgroundEarlyWide and backgroundLateWide, so both 480 by 320 sprites come
    * from one decoded image.
    */
   private Image getBackgroundImage() throws IOException {
      if(this.backgroundImage == null) {
         this.backgroundImage = Image.createImage("/background.png");
      }

      return this.backgroundImage;
   }

    private Sprite backgroundSprite1;

   /**
    * Both background sprites pin frame 0. They are separate Sprite objects and can be placed at
    * different positions over the same picture.
    */
   public final Sprite backgroundEarlyWide() throws IOException {
      if(this.backgroundSprite1 == null) {
         this.backgroundSprite1 = new Sprite(this.getBackgroundImage(), 480, 320);
         this.backgroundSprite1.setFrameSequence(backgroundFrames1);
      }

      return this.backgroundSprite1;
   }

   /**
    * All eight sanho sprites cut this one image into 115 by 90 frames, so it is decoded once for
    * all of them.
    */
   private Image getSanhoImage() throws IOException {
      if(this.sanhoImage == null) {
         this.sanhoImage = Image.createImage("/san ho.png");
      }

      return this.sanhoImage;
   }

    private Sprite sanhoSprite1;
    private Sprite sanhoSprite2;
    private Sprite sanhoSprite3;
    private Sprite sanhoSprite4;
    private Sprite sanhoSprite5;
    private Sprite sanhoSprite6;
    private Sprite sanhoSprite7;

   /**
    * Each sanho getter builds its own Sprite and pins a single frame, giving eight still pictures
    * over one image. This one shows frame 1 through sanhoFrames1.
    */
   public final Sprite centerDecorWide() throws IOException {
      if(this.sanhoSprite1 == null) {
         this.sanhoSprite1 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite1.setFrameSequence(sanhoFrames1);
      }

      return this.sanhoSprite1;
   }

   /**
    * Pinned to frame 4 through sanhoFrames2.
    */
   public final Sprite extraDecorWide() throws IOException {
      if(this.sanhoSprite2 == null) {
         this.sanhoSprite2 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite2.setFrameSequence(sanhoFrames2);
      }

      return this.sanhoSprite2;
   }

   /**
    * Pinned to frame 0 through sanhoFrames3.
    */
   public final Sprite leftDecorWide() throws IOException {
      if(this.sanhoSprite3 == null) {
         this.sanhoSprite3 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite3.setFrameSequence(sanhoFrames3);
      }

      return this.sanhoSprite3;
   }

   /**
    * Pinned to frame 2 through sanhoFrames4.
    */
   public final Sprite midDecorWide() throws IOException {
      if(this.sanhoSprite4 == null) {
         this.sanhoSprite4 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite4.setFrameSequence(sanhoFrames4);
      }

      return this.sanhoSprite4;
   }

   /**
    * Pinned to frame 3 through sanhoFrames5.
    */
   public final Sprite rightDecorWide() throws IOException {
      if(this.sanhoSprite5 == null) {
         this.sanhoSprite5 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite5.setFrameSequence(sanhoFrames5);
      }

      return this.sanhoSprite5;
   }

   /**
    * Pinned to frame 7 through sanhoFrames6, the highest index any sanho sprite uses.
    */
   public final Sprite shallowDecorWide() throws IOException {
      if(this.sanhoSprite6 == null) {
         this.sanhoSprite6 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite6.setFrameSequence(sanhoFrames6);
      }

      return this.sanhoSprite6;
   }

   /**
    * Pinned to frame 5 through sanhoFrames7.
    */
   public final Sprite sideDecorWide() throws IOException {
      if(this.sanhoSprite7 == null) {
         this.sanhoSprite7 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite7.setFrameSequence(sanhoFrames7);
      }

      return this.sanhoSprite7;
   }
    private Sprite sanhoSprite8;
   /**
    * Uses sanhoFrames8, frame 6, which is the one index left over from sprites 1 to 7.
    */
   public final Sprite upperDecorWide() throws IOException {
      if(this.sanhoSprite8 == null) {
         this.sanhoSprite8 = new Sprite(this.getSanhoImage(), 115, 90);
         this.sanhoSprite8.setFrameSequence(sanhoFrames8);
      }

      return this.sanhoSprite8;
   }

   /**
    * Loads sao-bien.png once for both saoBien sprites, which cut it into 40 by 18 frames.
    */
   private Image getSaoBienImage() throws IOException {
      if(this.saoBienImage == null) {
         this.saoBienImage = Image.createImage("/sao-bien.png");
      }

      return this.saoBienImage;
   }

    private Image saoBienImage;
    private Sprite saoBienSprite1;
    private Sprite saoBienSprite2;

   /**
    * Pinned to frame 0. lowDecorWide shows frame 1 of the same image.
    */
   public final Sprite bottomDecorWide() throws IOException {
      if(this.saoBienSprite1 == null) {
         this.saoBienSprite1 = new Sprite(this.getSaoBienImage(), 40, 18);
         this.saoBienSprite1.setFrameSequence(saoBienFrames1);
      }

      return this.saoBienSprite1;
   }

   public final Sprite lowDecorWide() throws IOException {
      if(this.saoBienSprite2 == null) {
         this.saoBienSprite2 = new Sprite(this.getSaoBienImage(), 40, 18);
         this.saoBienSprite2.setFrameSequence(saoBienFrames2);
      }

      return this.saoBienSprite2;
   }

    private Sprite backgroundSprite2;

   /**
    * Second 480 by 320 sprite over background.png, pinned to frame 0 like backgroundEarlyWide.
    */
   public final Sprite backgroundLateWide() throws IOException {
      if(this.backgroundSprite2 == null) {
         this.backgroundSprite2 = new Sprite(this.getBackgroundImage(), 480, 320);
         this.backgroundSprite2.setFrameSequence(backgroundFrames2);
      }

      return this.backgroundSprite2;
   }

   /**
    * 259 by 31 frames with a single still frame 0.
    */
   public final Sprite floorDecorWide() throws IOException {
      if(this.landSprite == null) {
         if(this.landImage == null) {
            this.landImage = Image.createImage("/land.png");
         }

         this.landSprite = new Sprite(this.landImage, 259, 31);
         this.landSprite.setFrameSequence(landFrames);
      }

      return this.landSprite;
   }

   /**
    * 40 by 30 frames cycling 0 to 2, three entries each.
    */
   public final Sprite bubbleWide() throws IOException {
      if(this.saoBaySprite == null) {
         if(this.saoBayImage == null) {
            this.saoBayImage = Image.createImage("/sao-bay-mmoi.png");
         }

         this.saoBaySprite = new Sprite(this.saoBayImage, 40, 30);
         this.saoBaySprite.setFrameSequence(saoBayFrames);
      }

      return this.saoBaySprite;
   }

   /**
    * Eleven columns by one row of 12 by 20 cells gives a layer 132 pixels wide and 20 tall. Tile 0
    * leaves a cell empty, so the six tiles sit in the even columns with gaps between them.
    */
   public final TiledLayer shopGridWide() throws IOException {
      if(this.luoiCauTiles == null) {
         // Tile indices refer to the same 12 by 20 cuts as the sprite frames plus one. Tile 6 is
         // frame 5, so luoi-cau.png must hold at least six tiles or setCell throws.
         this.luoiCauTiles = new TiledLayer(11, 1, this.getLuoiCauImage(), 12, 20);
         // tiles 1..6 separated by empty cells
         int[][] cells = new int[][]{{1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6}};

         // The outer loop runs once. The inner loop copies all eleven entries into row 0; for
         // example, column 0 gets tile 1, column 1 stays empty and column 10 gets tile 6.
         for(int row = 0; row < 1; ++row) {
            for(int col = 0; col < 11; ++col) {
               this.luoiCauTiles.setCell(col, 0, cells[0][col]);
            }
         }
      }

      return this.luoiCauTiles;
   }

   /**
    * 20 by 20 frames with itemsFrames2, whose first three entries flash frames 1, 3 and 2 before
    * the three-entry holds.
    */
   public final Sprite flyingItemWide() throws IOException {
      if(this.itemsSprite2 == null) {
         if(this.itemsImage2 == null) {
            this.itemsImage2 = Image.createImage("/items.png");
         }

         this.itemsSprite2 = new Sprite(this.itemsImage2, 20, 20);
         this.itemsSprite2.setFrameSequence(itemsFrames2);
      }

      return this.itemsSprite2;
   }

    private Sprite background128Sprite;

   /**
    * 256 by 160 frames, one still frame from background128.png.
    */
   public final Sprite backgroundSmall() throws IOException {
      if(this.background128Sprite == null) {
         if(this.background128Image == null) {
            this.background128Image = Image.createImage("/background128.png");
         }

         this.background128Sprite = new Sprite(this.background128Image, 256, 160);
         this.background128Sprite.setFrameSequence(background128Frames);
      }

      return this.background128Sprite;
   }

    private Sprite background180Sprite;

   /**
    * 360 by 240 frames, one still frame from background180.png.
    */
   public final Sprite backgroundNarrow() throws IOException {
      if(this.background180Sprite == null) {
         if(this.background180Image == null) {
            this.background180Image = Image.createImage("/background180.png");
         }

         this.background180Sprite = new Sprite(this.background180Image, 360, 240);
         this.background180Sprite.setFrameSequence(background180Frames);
      }

      return this.background180Sprite;
   }

   /**
    * Shared by all eight sanho180 sprites, which cut it into 64 by 50 frames.
    */
   private Image getSanho180Image() throws IOException {
      if(this.sanho180Image == null) {
         this.sanho180Image = Image.createImage("/san ho 180.png");
      }

      return this.sanho180Image;
   }

    private Sprite sanho180Sprite1;
    private Sprite sanho180Sprite2;
    private Sprite sanho180Sprite3;
    private Sprite sanho180Sprite4;
    private Sprite sanho180Sprite5;
    private Sprite sanho180Sprite6;
    private Sprite sanho180Sprite7;

   /**
    * Pinned to frame 0. Sprites 2 to 8 below pin frames 1 to 7 in order.
    */
   public final Sprite centerDecorNarrow() throws IOException {
      if(this.sanho180Sprite1 == null) {
         this.sanho180Sprite1 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite1.setFrameSequence(sanho180Frames1);
      }

      return this.sanho180Sprite1;
   }

   public final Sprite extraDecorNarrow() throws IOException {
      if(this.sanho180Sprite2 == null) {
         this.sanho180Sprite2 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite2.setFrameSequence(sanho180Frames2);
      }

      return this.sanho180Sprite2;
   }

   public final Sprite leftDecorNarrow() throws IOException {
      if(this.sanho180Sprite3 == null) {
         this.sanho180Sprite3 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite3.setFrameSequence(sanho180Frames3);
      }

      return this.sanho180Sprite3;
   }

   public final Sprite midDecorNarrow() throws IOException {
      if(this.sanho180Sprite4 == null) {
         this.sanho180Sprite4 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite4.setFrameSequence(sanho180Frames4);
      }

      return this.sanho180Sprite4;
   }

   public final Sprite rightDecorNarrow() throws IOException {
      if(this.sanho180Sprite5 == null) {
         this.sanho180Sprite5 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite5.setFrameSequence(sanho180Frames5);
      }

      return this.sanho180Sprite5;
   }

   public final Sprite shallowDecorNarrow() throws IOException {
      if(this.sanho180Sprite6 == null) {
         this.sanho180Sprite6 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite6.setFrameSequence(sanho180Frames6);
      }

      return this.sanho180Sprite6;
   }

   public final Sprite sideDecorNarrow() throws IOException {
      if(this.sanho180Sprite7 == null) {
         this.sanho180Sprite7 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite7.setFrameSequence(sanho180Frames7);
      }

      return this.sanho180Sprite7;
   }
    private Sprite sanho180Sprite8;
   public final Sprite upperDecorNarrow() throws IOException {
      if(this.sanho180Sprite8 == null) {
         this.sanho180Sprite8 = new Sprite(this.getSanho180Image(), 64, 50);
         this.sanho180Sprite8.setFrameSequence(sanho180Frames8);
      }

      return this.sanho180Sprite8;
   }

   /**
    * Loads sao-bien180.png once for the two 31 by 14 sprites pinned to frames 0 and 1.
    */
   private Image getSaoBien180Image() throws IOException {
      if(this.saoBien180Image == null) {
         this.saoBien180Image = Image.createImage("/sao-bien180.png");
      }

      return this.saoBien180Image;
   }

    private Sprite saoBien180Sprite1;
    private Sprite saoBien180Sprite2;

   public final Sprite bottomDecorNarrow() throws IOException {
      if(this.saoBien180Sprite1 == null) {
         this.saoBien180Sprite1 = new Sprite(this.getSaoBien180Image(), 31, 14);
         this.saoBien180Sprite1.setFrameSequence(saoBien180Frames1);
      }

      return this.saoBien180Sprite1;
   }

   public final Sprite lowDecorNarrow() throws IOException {
      if(this.saoBien180Sprite2 == null) {
         this.saoBien180Sprite2 = new Sprite(this.getSaoBien180Image(), 31, 14);
         this.saoBien180Sprite2.setFrameSequence(saoBien180Frames2);
      }

      return this.saoBien180Sprite2;
   }

    private Sprite land180Sprite;

   /**
    * 167 by 20 frames with a single still frame.
    */
   public final Sprite floorDecorNarrow() throws IOException {
      if(this.land180Sprite == null) {
         if(this.land180Image == null) {
            this.land180Image = Image.createImage("/land180.png");
         }

         this.land180Sprite = new Sprite(this.land180Image, 167, 20);
         this.land180Sprite.setFrameSequence(land180Frames);
      }

      return this.land180Sprite;
   }

    private Sprite humanAtStation180Sprite;

   /**
    * 39 by 46 frames driven by the same sixteen-entry pattern as the larger station sprite, so
    * this image also needs eight frames.
    */
   public final Sprite dockNarrow() throws IOException {
      if(this.humanAtStation180Sprite == null) {
         if(this.humanAtStation180Image == null) {
            this.humanAtStation180Image = Image.createImage("/humanAtStation180.png");
         }

         this.humanAtStation180Sprite = new Sprite(this.humanAtStation180Image, 39, 46);
         this.humanAtStation180Sprite.setFrameSequence(humanAtStation180Frames);
      }

      return this.humanAtStation180Sprite;
   }

    private Sprite songBien2180Sprite;

   /**
    * 360 by 9 frames cycling 0 to 2 for five entries each.
    */
   public final Sprite surfNarrow() throws IOException {
      if(this.songBien2180Sprite == null) {
         if(this.songBien2180Image == null) {
            this.songBien2180Image = Image.createImage("/song-bien-2180.png");
         }

         this.songBien2180Sprite = new Sprite(this.songBien2180Image, 360, 9);
         this.songBien2180Sprite.setFrameSequence(songBien2180Frames);
      }

      return this.songBien2180Sprite;
   }

    private Sprite tableSprite;

   /**
    * 79 by 159 frames, still frame 0.
    */
   public final Sprite seaWide() throws IOException {
      if(this.tableSprite == null) {
         if(this.tableImage == null) {
            this.tableImage = Image.createImage("/table.png");
         }

         this.tableSprite = new Sprite(this.tableImage, 79, 159);
         this.tableSprite.setFrameSequence(tableFrames);
      }

      return this.tableSprite;
   }

    private Sprite table180Sprite;

   /**
    * 40 by 80 frames, still frame 0.
    */
   public final Sprite seaNarrow() throws IOException {
      if(this.table180Sprite == null) {
         if(this.table180Image == null) {
            this.table180Image = Image.createImage("/table180.png");
         }

         this.table180Sprite = new Sprite(this.table180Image, 40, 80);
         this.table180Sprite.setFrameSequence(table180Frames);
      }

      return this.table180Sprite;
   }

    private Sprite light180Sprite;

   /**
    * 60 by 60 frames, ten entries per loop like wideHitLabel.
    */
   public final Sprite narrowHitLabel() throws IOException {
      if(this.light180Sprite == null) {
         if(this.light180Image == null) {
            this.light180Image = Image.createImage("/light180.png");
         }

         this.light180Sprite = new Sprite(this.light180Image, 60, 60);
         this.light180Sprite.setFrameSequence(light180Frames);
      }

      return this.light180Sprite;
   }

    private Image light180Image;

   /**
    * Caches its image in wave180Image1 and cuts it into 366 by 32 frames, cycling 0 to 2 for five
    * entries each.
    */
   public final Sprite waveNarrow() throws IOException {
      if(this.songBien1180Sprite == null) {
         if(this.wave180Image1 == null) {
            this.wave180Image1 = Image.createImage("/song-bien-1180.png");
         }

         this.songBien1180Sprite = new Sprite(this.wave180Image1, 366, 32);
         this.songBien1180Sprite.setFrameSequence(wave180Frames1);
      }

      return this.songBien1180Sprite;
   }

   /**
    * Shared by both trai180 sprites, which cut it into 19 by 25 frames.
    */
   private Image getTrai180Image() throws IOException {
      if(this.trai180Image == null) {
         this.trai180Image = Image.createImage("/trai180.png");
      }

      return this.trai180Image;
   }

    private Sprite trai180Sprite1;
    private Sprite trai180Sprite2;

   /**
    * Pinned to frame 0, while narrowBonusSparkle cycles frames 1 to 3 over the same image.
    */
   public final Sprite narrowBonusItem() throws IOException {
      if(this.trai180Sprite1 == null) {
         this.trai180Sprite1 = new Sprite(this.getTrai180Image(), 19, 25);
         this.trai180Sprite1.setFrameSequence(trai180Frames1);
      }

      return this.trai180Sprite1;
   }

   public final Sprite narrowBonusSparkle() throws IOException {
      if(this.trai180Sprite2 == null) {
         this.trai180Sprite2 = new Sprite(this.getTrai180Image(), 19, 25);
         this.trai180Sprite2.setFrameSequence(trai180Frames2);
      }

      return this.trai180Sprite2;
   }

   public final Image tinyFishImage() throws IOException {
      if(this.backgroundFish180Image == null) {
         this.backgroundFish180Image = Image.createImage("/backgroundFish180.png");
      }

      return this.backgroundFish180Image;
   }

    private Image boat180Image;
    private Sprite boat180Sprite;

   /**
    * 60 by 5 frames with one still frame.
    */
   public final Sprite pierNarrow() throws IOException {
      if(this.boat180Sprite == null) {
         if(this.boat180Image == null) {
            this.boat180Image = Image.createImage("/boat180.png");
         }

         this.boat180Sprite = new Sprite(this.boat180Image, 60, 5);
         this.boat180Sprite.setFrameSequence(boat180Frames);
      }

      return this.boat180Sprite;
   }

   /**
    * Shared by the two thuyen180 sprites, which split its 50 by 23 frames into odd and even
    * indices.
    */
   private Image getThuyen180Image() throws IOException {
      if(this.thuyen180Image == null) {
         this.thuyen180Image = Image.createImage("/thuyen1180.png");
      }

      return this.thuyen180Image;
   }

    private Sprite thuyen180Sprite1;
    private Sprite thuyen180Sprite2;

   /**
    * Uses odd frames 1, 3 and 5, so thuyen1180.png needs at least six frames.
    */
   public final Sprite fishermanNarrow() throws IOException {
      if(this.thuyen180Sprite1 == null) {
         this.thuyen180Sprite1 = new Sprite(this.getThuyen180Image(), 50, 23);
         this.thuyen180Sprite1.setFrameSequence(thuyen180Frames1);
      }

      return this.thuyen180Sprite1;
   }

   /**
    * Uses even frames 0, 2 and 4 with the same five-entry timing.
    */
   public final Sprite boatNarrow() throws IOException {
      if(this.thuyen180Sprite2 == null) {
         this.thuyen180Sprite2 = new Sprite(this.getThuyen180Image(), 50, 23);
         this.thuyen180Sprite2.setFrameSequence(thuyen180Frames2);
      }

      return this.thuyen180Sprite2;
   }

    private Image caDien180Image;

   public final Image eelImage() throws IOException {
      if(this.caDien180Image == null) {
         this.caDien180Image = Image.createImage("/ca-dien180.png");
      }

      return this.caDien180Image;
   }

    private Image caDienPhatDien180Image;
    private Sprite caDienPhatDien180Sprite;

   /**
    * 30 by 30 frames starting at frame 1, the smaller match of catchEffectWide.
    */
   public final Sprite catchEffectNarrow() throws IOException {
      if(this.caDienPhatDien180Sprite == null) {
         if(this.caDienPhatDien180Image == null) {
            this.caDienPhatDien180Image = Image.createImage("/ca-dien-phat-dien180.png");
         }

         this.caDienPhatDien180Sprite = new Sprite(this.caDienPhatDien180Image, 30, 30);
         this.caDienPhatDien180Sprite.setFrameSequence(caDienPhatDien180Frames);
      }

      return this.caDienPhatDien180Sprite;
   }

    private Image ca1180Image;

   public final Image smallFishImage() throws IOException {
      if(this.ca1180Image == null) {
         this.ca1180Image = Image.createImage("/ca-1180.png");
      }

      return this.ca1180Image;
   }

    private Image ca3180Image;
    private Sprite ca3180Sprite;

   /**
    * 22 by 14 frames cycling 0 to 4, three entries each.
    */
   public final Sprite bonusBNarrow() throws IOException {
      if(this.ca3180Sprite == null) {
         if(this.ca3180Image == null) {
            this.ca3180Image = Image.createImage("/ca-3180.png");
         }

         this.ca3180Sprite = new Sprite(this.ca3180Image, 22, 14);
         this.ca3180Sprite.setFrameSequence(ca3180Frames);
      }

      return this.ca3180Sprite;
   }

    private Image ca2180Image;
    private Sprite ca2180Sprite;

   /**
    * 29 by 14 frames with the same fifteen-entry cycle.
    */
   public final Sprite bonusANarrow() throws IOException {
      if(this.ca2180Sprite == null) {
         if(this.ca2180Image == null) {
            this.ca2180Image = Image.createImage("/ca-2180.png");
         }

         this.ca2180Sprite = new Sprite(this.ca2180Image, 29, 14);
         this.ca2180Sprite.setFrameSequence(ca2180Frames);
      }

      return this.ca2180Sprite;
   }

   public final Image mediumFishImage() throws IOException {
      if(this.ca4180Image == null) {
         this.ca4180Image = Image.createImage("/ca-4180.png");
      }

      return this.ca4180Image;
   }

   public final Image largeFishImage() throws IOException {
      if(this.ca5180Image == null) {
         this.ca5180Image = Image.createImage("/ca-5180.png");
      }

      return this.ca5180Image;
   }

    private Image ca6180Image;
    private Sprite ca6180Sprite;

   /**
    * 16 by 16 frames with the same fifteen-entry cycle.
    */
   public final Sprite bonusCNarrow() throws IOException {
      if(this.ca6180Sprite == null) {
         if(this.ca6180Image == null) {
            this.ca6180Image = Image.createImage("/ca-6180.png");
         }

         this.ca6180Sprite = new Sprite(this.ca6180Image, 16, 16);
         this.ca6180Sprite.setFrameSequence(ca6180Frames);
      }

      return this.ca6180Sprite;
   }

   /**
    * Shared by hookNarrow and shopGridNarrow.
    */
   private Image getLuoiCau180Image() throws IOException {
      if(this.luoiCau180Image == null) {
         this.luoiCau180Image = Image.createImage("/luoi-cau180.png");
      }

      return this.luoiCau180Image;
   }

    private Sprite luoiCau180Sprite;

   /**
    * 9 by 13 frames, one entry per frame, six entries per loop.
    */
   public final Sprite hookNarrow() throws IOException {
      if(this.luoiCau180Sprite == null) {
         this.luoiCau180Sprite = new Sprite(this.getLuoiCau180Image(), 9, 13);
         this.luoiCau180Sprite.setFrameSequence(luoiCau180Frames);
      }

      return this.luoiCau180Sprite;
   }

    private Image myFishing180Image;
    private Sprite myFishing180Sprite;

   /**
    * 48 by 41 frames. The sequence reaches frame 10, so the image must hold eleven frames.
    */
   public final Sprite lineNarrow() throws IOException {
      if(this.myFishing180Sprite == null) {
         if(this.myFishing180Image == null) {
            this.myFishing180Image = Image.createImage("/myFishing1180.png");
         }

         this.myFishing180Sprite = new Sprite(this.myFishing180Image, 48, 41);
         this.myFishing180Sprite.setFrameSequence(myFishing180Frames);
      }

      return this.myFishing180Sprite;
   }

    private Image boNong180Image;

   public final Image birdImage() throws IOException {
      if(this.boNong180Image == null) {
         this.boNong180Image = Image.createImage("/bo nong180.png");
      }

      return this.boNong180Image;
   }

    private Image caMap180Image;

   public final Image sharkImage() throws IOException {
      if(this.caMap180Image == null) {
         this.caMap180Image = Image.createImage("/ca-map180.png");
      }

      return this.caMap180Image;
   }

    private Image caKiem180Image;

   public final Image bigFishImage() throws IOException {
      if(this.caKiem180Image == null) {
         this.caKiem180Image = Image.createImage("/ca-kiem180.png");
      }

      return this.caKiem180Image;
   }

   /**
    * Shared by both items180 sprites, cut into 14 by 14 frames.
    */
   private Image getItems180Image() throws IOException {
      if(this.items180Image == null) {
         this.items180Image = Image.createImage("/items180.png");
      }

      return this.items180Image;
   }

    private Sprite items180Sprite1;
    private Sprite items180Sprite2;

   /**
    * Thirteen-entry loop starting on frame 0. flyingItemNarrow starts on frame 1 and otherwise
    * matches it.
    */
   public final Sprite jellyfishNarrow() throws IOException {
      if(this.items180Sprite1 == null) {
         this.items180Sprite1 = new Sprite(this.getItems180Image(), 14, 14);
         this.items180Sprite1.setFrameSequence(items180Frames1);
      }

      return this.items180Sprite1;
   }

   public final Sprite flyingItemNarrow() throws IOException {
      if(this.items180Sprite2 == null) {
         this.items180Sprite2 = new Sprite(this.getItems180Image(), 14, 14);
         this.items180Sprite2.setFrameSequence(items180Frames2);
      }

      return this.items180Sprite2;
   }

    private Sprite boatWave180Sprite;

   /**
    * 56 by 6 frames, one still frame.
    */
   public final Sprite boatWaveNarrow() throws IOException {
      if(this.boatWave180Sprite == null) {
         if(this.boatWave180Image == null) {
            this.boatWave180Image = Image.createImage("/boat_wave180.png");
         }

         this.boatWave180Sprite = new Sprite(this.boatWave180Image, 56, 6);
         this.boatWave180Sprite.setFrameSequence(boatWave180Frames);
      }

      return this.boatWave180Sprite;
   }

    private TiledLayer luoiCau180Tiles;

   /**
    * Eleven 9 by 13 cells give a layer 99 pixels wide. It uses the same alternating pattern of
    * tiles 1 to 6 as shopGridWide, so luoi-cau180.png needs at least six tiles.
    */
   public final TiledLayer shopGridNarrow() throws IOException {
      if(this.luoiCau180Tiles == null) {
         this.luoiCau180Tiles = new TiledLayer(11, 1, this.getLuoiCau180Image(), 9, 13);
         // tiles 1..6 separated by empty cells
         int[][] cells = new int[][]{{1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6}};

         // A single pass writes row 0. Odd columns get tile 0 and stay empty.
         for(int row = 0; row < 1; ++row) {
            for(int col = 0; col < 11; ++col) {
               this.luoiCau180Tiles.setCell(col, 0, cells[0][col]);
            }
         }
      }

      return this.luoiCau180Tiles;
   }

    private Sprite saoSprite;

   /**
    * 24 by 18 frames cycling 0 to 2 for three entries each, nine entries per loop.
    */
   public final Sprite bubbleNarrow() throws IOException {
      if(this.saoSprite == null) {
         if(this.saoImage == null) {
            this.saoImage = Image.createImage("/sao.png");
         }

         this.saoSprite = new Sprite(this.saoImage, 24, 18);
         this.saoSprite.setFrameSequence(saoFrames);
      }

      return this.saoSprite;
   }
}
