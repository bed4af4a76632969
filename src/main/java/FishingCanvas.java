import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/* Gameplay layer */

public final class FishingCanvas extends GameCanvas implements Runnable {

    /**
     * The fonts are fetched once. The small font sets the HUD text size and, through its height
     * plus 5, the water strip's y offset. The medium font measures and draws the shop text and
     * places the shop grid. The large font draws the menu and the points popup.
     */
    private Font smallFont = Font.getFont(
            Font.FACE_SYSTEM,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    private Font mediumFont = Font.getFont(
            Font.FACE_SYSTEM,
            Font.STYLE_BOLD,
            Font.SIZE_MEDIUM);
    private Font largeFont = Font.getFont(
            Font.FACE_SYSTEM,
            Font.STYLE_BOLD,
            Font.SIZE_LARGE);
    /**
     * Keeps run() looping. It is cleared by the menu's two exit choices and by the finished
     * screen, and the thread then leaves its loop after the current pass.
     */
    private boolean running;
    /**
     * While pause is set, run() skips its whole update step, including the sleep and every timer,
     * but still draws each pass. This keeps the menu or the mid-level shop on screen while the
     * game stays frozen.
     */
    private boolean pause = false;
    private Random rand;
    /**
     * The last horizontal move, 2 for left and 5 for right. scrollTo reads it to decide on which
     * side the view may follow the boat. sharkControl also sets it when a shark drags the boat.
     */
    private int lastMove;
    /**
     * Points earned in the current level only, compared with target. It is reset to 0 when the
     * end-of-level shop is left. It is added to totalScore only when the level ends with the
     * target met.
     */
    private int score;
    /**
     * Points needed to pass the level. startGame sets 150, and the level switch in run()
     * overwrites it on every tick for levels 1, 3 and 6 to 9, so levels 2, 4 and 5 keep whatever
     * value was set last.
     */
    private int target;
    private int savedScore;
    private int totalScore;
    private int coins;
    private int clockTimer;
    /**
     * Milliseconds left in the level. Each active tick subtracts tickMillis from it, and reaching
     * exactly 0 starts docking. The HUD clock is derived from it.
     */
    private int maxTime;
    /**
     * Length of one tick in milliseconds. It is both the sleep per pass and the step that every
     * timer field advances by, so all those timers hold multiples of it.
     */
    private int tickMillis;
    private int level;
    private int language;
    private boolean sound;
    /**
     * Width class of the screen: 240, 180 or 128, chosen by initLevel from getWidth(). It is
     * passed to every Fish and to the line, and fishControl maps it back to a nominal screen
     * height.
     */
    private int laneWidth;
    /**
     * Right limit of the map in pixels. It bounds boat movement and view scrolling and sets the
     * turn-around points of fish, eels, sharks, birds and big fish.
     */
    private int mapWidth;
    /**
     * The owning MIDlet. The menu uses it to save progress and to switch the display away from
     * this canvas.
     */
    Fishing app;
    private SpriteBank spriteBank;
    private String[] menutitle;
    private String[] menutext;
    private String boxRowText = "Thùng chứa : ";
    private String drawnCapacities = "";
    private Sprite boat;
    private Sprite man;
    private Sprite boatWave;
    /**
     * Strip just under the HUD text. run() moves it to viewX every frame, so it stays fixed on
     * screen and serves as the origin of the load bar and the "Full Boat !" text.
     */
    private Sprite water;
    private Sprite bubble;
    private Sprite dockWorker;
    private Sprite hook;
    private Sprite item;
    private Sprite[] birds;
    private Sprite[] sharks;
    private Sprite[] eel;
    private Sprite catchEffect;
    /**
     * Dock art chosen by screen width after the scenery is appended. Its right edge is the left
     * stop for the boat and the point at which unloading starts.
     */
    private Sprite pier;
    /**
     * Tumbling marker that carries the catch from the boat to dockWorker during unloading. It uses
     * the tiny fish art and is only shown while boatLoad is above 0 at the pier.
     */
    private Sprite unloadMarker;
    private Sprite jellyfish;
    private FishingLine line;
    /**
     * Decorative small fish that only swim back and forth. initLevel inserts them among the
     * scenery layers, and no collision test in this class uses them.
     */
    private Sprite[] smallSprite;
    private Sprite[] bigFish;
    /**
     * Catchable fish in three sizes. tinyFish, mediumFish and largeFish give how many of each
     * array run() actually drives.
     */
    private Fish[] tinyFishes;
    private Fish[] mediumFishes;
    private Fish[] largeFishes;
    /**
     * Three bonus fish that start off the left edge. They swim from levels 4, 5 and 7, and
     * fishControl only lets the hook take them at hook levels 3, 4 and 5.
     */
    private Fish bonusFishA;
    private Fish bonusFishB;
    private Fish bonusFishC;
    /**
     * scene holds every gameplay layer and is rebuilt by initLevel for each level. hud holds only
     * the shop grid that drawShop paints.
     */
    private LayerManager scene;
    private LayerManager hud;
    private TiledLayer table;
    /**
     * Pixels per tick of the decorative small fish.
     */
    private int fishSpeed;
    private int boatSpeed;
    /**
     * Base creature speed: 3 on screens at least 200 px wide, otherwise 2. Sharks, birds, eels,
     * big fish, items and jellyfish all derive their steps from it.
     */
    private int baseSpeed;
    /**
     * Pixels per tick that a hooked fish or the bonus item rises. It is kept equal to hookMove so
     * the catch keeps pace with the hook being raised.
     */
    private int liftSpeed;
    /**
     * Per-shark speed: normally baseSpeed + 1. It rises to 5 * (baseSpeed + 1) / 2 while a shark
     * lunges at or drags the hook.
     */
    private int[] sharkSpeed;
    private int eelSpeed;
    /**
     * Direction codes for birds, sharks and eels. Eels also use 3 and 4 for chasing right and left
     * at double speed.
     */
    private int[] birdDir;
    private int[] sharkDir;
    private int[] eelDir;
    /**
     * Selected row of the three-line pause menu, 0 to 2, used both to draw it and to act on it in
     * keyPressed.
     */
    private int menuSel;
    private int[] smallFishDir;
    private int[] bigFishDir;
    /**
     * Row 0 maps hook level to hook frame. Row 1 maps box level to capacity; for example, box
     * level 2 gives a capacity of 120.
     */
    private int[][] upgradeValues = {
        {
            0, 1, 2, 3, 4, 5
        }, {
            60, 90, 120, 150, 180, 210
        }
    };
    /**
     * Shop prices indexed by shop row (0 hook, 1 box) and column. For example, column 4 costs 50
     * for the hook and 100 for the box, and column 0 is free in both rows.
     */
    private int[][] money = {
        {
            0, 10, 20, 30, 50, 80
        }, {
            0, 20, 40, 60, 100, 150
        }
    };
    /**
     * Left edge of the visible window in map coordinates. scrollTo keeps it from 0 to mapWidth
     * minus the screen width, and every drawn map coordinate subtracts it.
     */
    private int viewX;
    /**
     * Hook state: 0 at rest under the line anchor, 1 lowering, 2 raising, 3 and 4 held by a shark
     * pulling right or left, 5 swallowed by a big fish. hook() only moves the hook in states 0 to
     * 2.
     */
    private int hookState = 0;
    /**
     * Current boat motion: 0 still, 1 left, 2 right. hook() turns it into a sideways drift sign.
     */
    private int boatDir = 0;
    /**
     * Counts 0 to 2 so that hookDrift changes only every third tick while the boat moves.
     */
    private int driftTick = 0;
    private int clockSeconds;
    private int clockMinutes;
    /**
     * Hook upgrade, 0 to 5. It indexes upgradeValues[0] and computeHookSpeed, is set by purchases,
     * and drops to 0 when a bird or shark takes the hook.
     */
    private int hookLevel = 0;
    private int boxLevel = 0;
    /**
     * Shop cursor. The row selects the hook (0) or box (1) upgrade, and the column 0 to 5 selects
     * the level to buy.
     */
    private int shopRow;
    private int shopColumn;
    /**
     * Angle in degrees of the unload marker's arc from the boat to the pier. It is reset to 0
     * after each delivered load.
     */
    private double markerAngle;
    /**
     * Distance in pixels that the hook has been lowered below its rest position. It grows by
     * hookSpeed while lowering and shrinks by hookMove while raising.
     */
    private int hookDepth;
    /**
     * Sideways offset of the hook. It grows while lowering and shrinks while raising, once every
     * third tick the boat moves, and is multiplied by the drift sign.
     */
    private int hookDrift;
    /**
     * hookSpeed is the lowering speed from computeHookSpeed. hookMove is the raising speed, which
     * run() and fishControl set to twice hookSpeed.
     */
    private int hookSpeed;
    private int hookMove;
    private int markerTransform;
    /**
     * Index of the shark that holds the line. It picks the shark the line is drawn to and the only
     * shark allowed to drag the boat.
     */
    private int hookedShark;
    /**
     * How many members of each creature array run() drives. The level switch in run() raises
     * birdCount, sharkCount, eelCount and bigFishCount, and no shown code lowers them again.
     */
    private int tinyFish;
    private int mediumFish;
    private int largeFish;
    private int bigFishCount;
    private int eelCount;
    private int birdCount;
    private int sharkCount;
    /**
     * boxCapacity is the box size from upgradeValues[1]. boatLoad is the points of fish landed
     * since the last unload, and painting snaps it to the capacity once it is within 10 of it.
     */
    private int boxCapacity;
    private int boatLoad;
    /**
     * The "+ N" popup: its value and its map position, taken from the line sprite when a fish
     * lands.
     */
    private int lastPoints;
    private int pointsX;
    private int pointsY;
    /**
     * Items spawned so far. No new item appears while it equals level.
     */
    private int itemCount;
    private int stealTimer;
    /**
     * Millisecond timers. run() advances each one by tickMillis after the sleep, but only while
     * its matching flag is set, and each is cleared where its effect ends.
     */
    private int sharkTimer;
    private int bonusTimer;
    private int bigFishTimer;
    private int shakeTimer;
    private int jellyTimer;
    private int pointsTimer;
    private int dockTimer;
    private int loadTimer;
    private int fullBlinkTimer;
    private int gcTimer;
    /**
     * Game-state flags shared between run() and keyPressed. Most of them gate which update
     * branches run in the next pass.
     */
    private boolean menuOpen = false;
    private boolean lineStolen = false;
    private boolean sharkHooked = false;
    private boolean bonusDropping = false;
    private boolean bonusTaken = false;
    private boolean bigFishCaught = false;
    private boolean shaking = false;
    private boolean jellyStung = false;
    private boolean showPoints = false;
    private boolean fishOnHook = false;
    private boolean bonusCollected = false;
    private boolean dock = false;
    private boolean showBubble = false;
    private boolean targetMissed = false;
    private boolean shop = false;
    private boolean finished = false;
    private boolean shopVisit = false;
    /**
     * Starts true so the first 1.5 s of unpaused time show the loading screen before gameplay
     * updates begin.
     */
    private boolean loading = true;
    private boolean bonusGrabbed = false;

    /**
     * Takes the save data as it stands: level, language (0 is English, anything else Vietnamese),
     * the sound setting, the saved score, hook and box upgrade levels, and coins. The scene is not
     * built here; startGame has to run before the game thread is started.
     */
    public FishingCanvas(Fishing midlet, int level, int lang, boolean sound, int savedScore, int hookLevel, int boxLevel, int coins) {
        // Passing false keeps key events flowing to keyPressed while run() also polls getKeyStates
        // for held keys.
        super(false);
        rand = new Random();
        // Full-screen mode has to be on before any layout, because every position and width class
        // below is computed from getWidth() and getHeight().
        setFullScreenMode(true);
        app = midlet;
        this.sound = sound;
        language = lang;
        this.level = level;
        this.coins = coins;
        spriteBank = new SpriteBank();
        // These array sizes fix the loop bounds everywhere, and initLevel's layer-index arithmetic
        // counts on them.
        smallSprite = new Sprite[5];
        smallFishDir = new int[5];
        eel = new Sprite[2];
        tinyFishes = new Fish[7];
        mediumFishes = new Fish[4];
        largeFishes = new Fish[2];
        bigFish = new Sprite[2];
        birds = new Sprite[2];
        sharks = new Sprite[2];
        this.hookLevel = hookLevel;
        this.boxLevel = boxLevel;
        score = 0;
        // score counts points for the current level only. savedScore carries in the total that is
        // written back by saveGame, and the banked total goes on from it.
        this.savedScore = savedScore;
        totalScore = savedScore;

        // menutext holds the three pause-menu rows, matched to menuSel 0, 1 and 2 in keyPressed.
        // menutitle[0] labels the right soft key in the HUD.
        menutitle = new String[3];
        menutext = new String[3];
        if (language == 0) {
            menutitle[0] = "Exit";
            menutitle[1] = "Pause";
            menutitle[2] = "Resume";

            menutext[0] = "Exit and save";
            menutext[1] = "Exit without saving";
            menutext[2] = "Return game";

        } else {
            menutitle[0] = "Thoát";
            menutitle[1] = "Dừng";
            menutitle[2] = "Tiếp tục";

            menutext[0] = "Thoát và lưu game";
            menutext[1] = "Thoát nhưng không lưu";
            menutext[2] = "Trở lại game";
        }
    }

    public final void startLoop() {
        running = true;
        pause = false;
        new Thread(this).start();
    }

    // builds the scene for screens narrower than 200 pixels
    private void buildScene() {
        try {
            // A fresh LayerManager. In a LayerManager the first appended layer is drawn on top, so
            // the creatures appended here cover the scenery that initLevel appends afterwards.
            scene = new LayerManager();
            water = spriteBank.seaNarrow();
            water.setVisible(true);
            water.setPosition(0, smallFont.getHeight() + 5);
            scene.append(water);
            bubble = spriteBank.bubbleNarrow();
            scene.append(bubble);
            // dockWorker is the sprite the unload marker has to touch. run() animates it while the
            // boat is at the pier.
            dockWorker = spriteBank.dockNarrow();
            // Fish start inactive. spawnFish and the large-fish code in run() place them and bring
            // them in later.
            for (int idx = 0; idx < tinyFishes.length; idx++) {

                if (idx % 2 == 1) {
                    tinyFishes[idx] =
                            new Fish(spriteBank.tinyFishImage(), 14, 14, baseSpeed,
                            10, laneWidth);
                } else {
                    tinyFishes[idx] =
                            new Fish(spriteBank.tinyFishImage(), 14, 14, baseSpeed,
                            10, laneWidth);
                }
                tinyFishes[idx].setFrames(spriteBank.tinyFishFrames);
                tinyFishes[idx].setActive(false);
                scene.append(tinyFishes[idx].sprite);
            }
            for (int idx = 0; idx < mediumFishes.length; idx++) {
                if (idx % 2 == 1) {
                    mediumFishes[idx] =
                            new Fish(spriteBank.mediumFishImage(), 18, 14, baseSpeed, 15, laneWidth);

                } else {
                    mediumFishes[idx] =
                            new Fish(spriteBank.mediumFishImage(), 18, 14, baseSpeed, 15, laneWidth);
                }
                mediumFishes[idx].setFrames(spriteBank.mediumFishFrames);
                mediumFishes[idx].setActive(false);
                scene.append(mediumFishes[idx].sprite);
            }
            for (int idx = 0; idx < largeFishes.length; idx++) {
                if (idx % 2 == 1) {
                    largeFishes[idx] =
                            new Fish(spriteBank.largeFishImage(), 16, 16, baseSpeed, 20, laneWidth);

                } else {
                    largeFishes[idx] =
                            new Fish(spriteBank.largeFishImage(), 16, 16, baseSpeed, 20, laneWidth);
                }
                largeFishes[idx].setFrames(spriteBank.largeFishFrames);
                largeFishes[idx].setActive(false);
                scene.append(largeFishes[idx].sprite);
            }
            // Bonus fish wait 5, 10 and 15 of their own widths off the left edge so they enter at
            // different times. A and B start at three quarters of the screen height, and C sits 5
            // px above the bottom.
            bonusFishA =
                    new Fish(spriteBank.bonusANarrow(), baseSpeed, 25, laneWidth);

            bonusFishA.sprite.setPosition(-5 * bonusFishA.sprite.getWidth(), 3 * getHeight() / 4);
            bonusFishA.setActive(true);
            scene.append(bonusFishA.sprite);

            bonusFishB =
                    new Fish(spriteBank.bonusBNarrow(), baseSpeed, 30, laneWidth);

            bonusFishB.sprite.setPosition(-10 * bonusFishB.sprite.getWidth(), 3 * getHeight() / 4);
            bonusFishB.setActive(true);
            scene.append(bonusFishB.sprite);

            bonusFishC =
                    new Fish(spriteBank.bonusCNarrow(), baseSpeed, 40, laneWidth);

            bonusFishC.sprite.setPosition(-15 * bonusFishC.sprite.getWidth(), getHeight() - bonusFishC.sprite.getHeight() - 5);
            bonusFishC.setActive(true);

            bonusFishC.swimDir = 1;
            bonusFishB.swimDir = 1;
            bonusFishA.swimDir = 1;

            scene.append(bonusFishC.sprite);

            // Screens from 140 px wide use the lower boat layout. Since buildScene only runs below
            // 200 px, this covers widths 140 to 199, and narrower screens take the other set.
            if (getWidth() >= 140) {
                try {

                    boatWave = spriteBank.boatWaveNarrow();

                    boatWave.setPosition(getWidth() / 2 - boatWave.getWidth() / 2, 110);
                    boatWave.setVisible(true);
                    scene.append(boatWave);


                    boat = spriteBank.boatNarrow();

                    boat.setPosition((getWidth() / 2 - boat.getWidth() / 2), 97);

                    boat.setVisible(true);
                    scene.append(boat);

                    // The line sprite starts 17 px into the boat. The hook hangs from the line's
                    // anchorX and anchorY, so the line must exist before the hook is placed.
                    line = new FishingLine(spriteBank.lineNarrow(), 1, laneWidth);

                    line.sprite.setPosition(boat.getX() + 17, 72);
                    line.update();
                    scene.append(line.sprite);

                    unloadMarker = new Sprite(spriteBank.tinyFishImage(), 14, 14);
                    unloadMarker.setFrameSequence(spriteBank.tinyFishFrames);
                    unloadMarker.setVisible(false);
                    scene.append(unloadMarker);

                    man = spriteBank.fishermanNarrow();

                    // The fisherman stands 3 px into the boat and moves with it in moveBoatLeft
                    // and moveBoatRight.
                    man.setPosition(boat.getX() + 3, 88);
                    man.setVisible(true);
                    scene.append(man);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {

                    boatWave = spriteBank.boatWaveNarrow();

                    boatWave.setPosition(getWidth() / 2 - boatWave.getWidth() / 2, 71);
                    boatWave.setVisible(true);
                    scene.append(boatWave);

                    //boat
                    boat = spriteBank.boatNarrow();

                    boat.setPosition(getWidth() / 2 - boat.getWidth() / 2, 57);

                    boat.setVisible(true);
                    scene.append(boat);

                    line = new FishingLine(spriteBank.lineNarrow(), 1, laneWidth);
                    line.sprite.setPosition(boat.getX() + 17, 33);

                    line.update();
                    scene.append(line.sprite);

                    unloadMarker = new Sprite(spriteBank.tinyFishImage(), 14, 14);
                    unloadMarker.setFrameSequence(spriteBank.tinyFishFrames);
                    unloadMarker.setVisible(false);
                    scene.append(unloadMarker);

                    man = spriteBank.fishermanNarrow();
                    man.setPosition(boat.getX() + 3, 47);
                    man.setVisible(true);
                    scene.append(man);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            hook = spriteBank.hookNarrow();


            // upgradeValues[0] maps a hook level (0 to 5) to its hook frame. A hookLevel outside 0 to
            // 5 would throw here.
            hook.setFrame(upgradeValues[0][hookLevel]);
            // The hook starts centred under the line anchor, 2 px above it, which hook() later
            // treats as the rest position.
            hook.setPosition((line.anchorX - (hook.getWidth() / 2)), line.anchorY - 2);

            hook.setVisible(true);
            scene.append(hook);

            // Jellyfish and items stay hidden until run() spawns them from the bottom of the
            // screen.
            jellyfish = spriteBank.jellyfishNarrow();
            jellyfish.setVisible(false);
            scene.append(jellyfish);

            item = spriteBank.flyingItemNarrow();
            item.setVisible(false);
            scene.append(item);

            // Birds take turns by index: even ones wait 10 widths left of the map and fly right,
            // odd ones wait past twice the screen width and fly left, both at three quarters of
            // the screen height.
            for (int idx = 0; idx < birds.length; idx++) {
                birds[idx] = new Sprite(spriteBank.birdImage(), 41, 25);

                birds[idx].setVisible(false);

                if (idx % 2 == 0) {

                    birds[idx].setPosition(-10 * birds[idx].getWidth(), 3 * getHeight() / 4);
                    // birdDir, sharkDir, eelDir and bigFishDir are allocated in startGame. The
                    // scene can only be built after those arrays exist. In all of them 1 means
                    // moving right and 2 means moving left.
                    birdDir[idx] = 1;
                } else {
                    birds[idx].setPosition(2 * getWidth() + 10 * birds[idx].getWidth(),
                            3 * getHeight() / 4);

                    birdDir[idx] = 2;
                }
                birds[idx].setFrameSequence(spriteBank.birdFrames);
                scene.append(birds[idx]);

            }

            // Sharks are split the same way, 15 of their widths out on either side, with their
            // bottom edge at three quarters of the screen height.
            for (int idx = 0; idx < sharks.length; idx++) {
                sharks[idx] = new Sprite(spriteBank.sharkImage(), 23, 20);

                sharks[idx].setVisible(false);

                if (idx % 2 == 0) {

                    sharks[idx].setPosition(-15 * sharks[idx].getWidth(), 3 * getHeight() / 4 - sharks[idx].getHeight());
                    sharkDir[idx] = 1;
                } else {
                    sharks[idx].setPosition(2 * getWidth() + 15 * sharks[idx].getWidth(),
                            3 * getHeight() / 4 - sharks[idx].getHeight());
                    sharkDir[idx] = 2;
                }
                sharks[idx].setFrameSequence(spriteBank.sharkFrames);
                scene.append(sharks[idx]);
            }
            // Eels swim centred on the line a quarter of the way down the screen. Even ones wait
            // 15 eel widths left of the map.
            for (int idx = 0; idx < eel.length; idx++) {

                eel[idx] = new Sprite(spriteBank.eelImage(), 22, 25);
                eel[idx].setFrameSequence(spriteBank.eelFrames);
                eel[idx].setVisible(false);
                if (idx % 2 == 0) {

                    eel[idx].setPosition(-15 * eel[idx].getWidth(), getHeight() / 4 - eel[idx].getHeight() / 2);

                    eelDir[idx] = 1;
                } else {
                    // mapWidth is the full scrollable width of the map, twice laneWidth. Odd eels start
                    // 10 eel widths past its right edge.
                    eel[idx].setPosition(mapWidth + 10 * eel[idx].getWidth(), getHeight() / 4 - eel[idx].getHeight() / 2);

                    eelDir[idx] = 2;
                }
                scene.append(eel[idx]);
            }
            // Big fish wait far off the map, 20 widths left for even ones, and share the shark
            // depth.
            for (int idx = 0; idx < bigFish.length; idx++) {
                bigFish[idx] = new Sprite(spriteBank.bigFishImage(), 32, 16);
                bigFish[idx].setFrameSequence(spriteBank.bigFishFrames);
                // Big fish are visible from the start but only move once bigFishControl runs, which
                // begins at level 6.
                bigFish[idx].setVisible(true);
                if (idx % 2 == 0) {

                    bigFish[idx].setPosition(-20 * bigFish[idx].getWidth(), 3 * getHeight() / 4 - bigFish[idx].getHeight());
                    bigFishDir[idx] = 1;
                } else {
                    bigFish[idx].setPosition(mapWidth + 15 * bigFish[idx].getWidth(),
                            3 * getHeight() / 4 - bigFish[idx].getHeight());
                    bigFishDir[idx] = 2;
                }
                scene.append(bigFish[idx]);
            }


            // Shown in place of a big fish that swallows the hook. bigFishControl and run() move
            // and hide it.
            catchEffect = spriteBank.catchEffectNarrow();
            catchEffect.setVisible(false);
            scene.append(catchEffect);


            // Small fish are staggered. Even index i starts 2i + 3 widths left of the map and odd
            // index i starts i + 3 widths past it, each one sprite height lower than the last from
            // three fifths of the screen. For example, on a narrow screen fish 2 starts at x = -49
            // and y = 3H/5 + 10. They are only inserted into the scene by initLevel.
            for (int idx = 0; idx < smallSprite.length; idx++) {

                smallSprite[idx] = new Sprite(spriteBank.smallFishImage(), 7, 5);
                smallSprite[idx].setFrameSequence(spriteBank.smallFishFrames);
                if (idx % 2 == 0) {
                    smallFishDir[idx] = 1;
                    smallSprite[idx].setPosition(-1 * (idx * 2 + 3) *
                            smallSprite[idx].getWidth(), getHeight() * 3 / 5 +
                            smallSprite[idx].getHeight() * idx);

                } else {
                    smallFishDir[idx] = 2;
                    smallSprite[idx].setPosition(mapWidth + (idx + 3) *
                            smallSprite[idx].getWidth(), getHeight() * 3 / 5 +
                            smallSprite[idx].getHeight() * idx);

                }

                smallSprite[idx].setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLevel() {
        // Exactly one of the three width ranges matches. The widest builds its scene inline with
        // wide art, and the two narrower classes share buildScene.
        if (getWidth() >= 200) {
            laneWidth = 240;
            mapWidth = 480;

            // The hook speed must be known before hookMove and liftSpeed copy it. They start equal
            // here, and run() doubles hookMove on its first active tick.
            computeHookSpeed();
            hookMove = hookSpeed;

            liftSpeed = hookMove;
            try {
                scene = new LayerManager();
                water = spriteBank.seaWide();
                water.setVisible(true);
                water.setPosition(0, smallFont.getHeight() + 5);
                scene.append(water);
                bubble = spriteBank.bubbleWide();
                scene.append(bubble);
                dockWorker = spriteBank.dockWide();
                // Same layout as buildScene with the wide art and larger frame cells: 20x20, 25x20
                // and 25x25 for the three fish sizes.
                for (int i = 0; i < tinyFishes.length; i++) {

                    if (i % 2 == 1) {
                        tinyFishes[i] =
                                new Fish(spriteBank.tinyFishWideImage(), 20, 20, baseSpeed,
                                10, laneWidth);
                    } else {
                        tinyFishes[i] =
                                new Fish(spriteBank.tinyFishWideImage(), 20, 20, baseSpeed,
                                10, laneWidth);
                    }
                    tinyFishes[i].setFrames(spriteBank.tinyFishFramesWide);
                    tinyFishes[i].setActive(false);
                    scene.append(tinyFishes[i].sprite);
                }
                for (int i = 0; i < mediumFishes.length; i++) {
                    if (i % 2 == 1) {
                        mediumFishes[i] =
                                new Fish(spriteBank.mediumFishWideImage(), 25, 20, baseSpeed, 15, laneWidth);

                    } else {
                        mediumFishes[i] =
                                new Fish(spriteBank.mediumFishWideImage(), 25, 20, baseSpeed, 15, laneWidth);
                    }
                    mediumFishes[i].setFrames(spriteBank.mediumFishFramesWide);
                    mediumFishes[i].setActive(false);
                    scene.append(mediumFishes[i].sprite);
                }
                for (int i = 0; i < largeFishes.length; i++) {
                    if (i % 2 == 1) {
                        largeFishes[i] =
                                new Fish(spriteBank.largeFishWideImage(), 25, 25, baseSpeed, 20, laneWidth);

                    } else {
                        largeFishes[i] =
                                new Fish(spriteBank.largeFishWideImage(), 25, 25, baseSpeed, 20, laneWidth);
                    }
                    largeFishes[i].setFrames(spriteBank.largeFishFramesWide);
                    largeFishes[i].setActive(false);
                    scene.append(largeFishes[i].sprite);
                }
                bonusFishA =
                        new Fish(spriteBank.bonusAWide(), baseSpeed, 25, laneWidth);

                bonusFishA.sprite.setPosition(-5 * bonusFishA.sprite.getWidth(), 3 * getHeight() / 4);
                bonusFishA.setActive(true);
                scene.append(bonusFishA.sprite);

                bonusFishB =
                        new Fish(spriteBank.bonusBWide(), baseSpeed, 30, laneWidth);

                bonusFishB.sprite.setPosition(-10 * bonusFishB.sprite.getWidth(), 3 * getHeight() / 4);
                bonusFishB.setActive(true);
                scene.append(bonusFishB.sprite);

                bonusFishC =
                        new Fish(spriteBank.bonusCWide(), baseSpeed, 40, laneWidth);

                bonusFishC.sprite.setPosition(-15 * bonusFishC.sprite.getWidth(), getHeight() - bonusFishC.sprite.getHeight() - 5);
                bonusFishC.setActive(true);

                bonusFishC.swimDir = 1;
                bonusFishB.swimDir = 1;
                bonusFishA.swimDir = 1;

                scene.append(bonusFishC.sprite);

                try {

                    //boat wave
                    boatWave = spriteBank.boatWaveWide();


                    boatWave.setPosition(getWidth() / 2 - boatWave.getWidth() / 2, 150);
                    boatWave.setVisible(true);
                    scene.append(boatWave);

                    //boat
                    boat = spriteBank.boatWide();

                    boat.setPosition((getWidth() / 2 - boat.getWidth() / 2), 130);
                    boat.setVisible(true);
                    scene.append(boat);

                    line = new FishingLine(spriteBank.lineWide(), 1, laneWidth);
                    line.sprite.setPosition(boat.getX() + 20, 95);

                    line.update();
                    scene.append(line.sprite);

                    unloadMarker = new Sprite(spriteBank.tinyFishWideImage(), 20, 20);
                    unloadMarker.setFrameSequence(spriteBank.tinyFishFramesWide);
                    unloadMarker.setVisible(false);
                    scene.append(unloadMarker);

                    man = spriteBank.fishermanWide();
                    man.setPosition(boat.getX() + 3, 118);
                    man.setVisible(true);
                    scene.append(man);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The hook frame comes from the current hook level, so a bought upgrade shows as
                // soon as the level is rebuilt.
                hook = spriteBank.hookWide();

                hook.setFrame(upgradeValues[0][hookLevel]);
                hook.setPosition((line.anchorX - (hook.getWidth() / 2)), line.anchorY - 2);

                hook.setVisible(true);
                scene.append(hook);

                jellyfish = spriteBank.jellyfishWide();
                jellyfish.setVisible(false);
                scene.append(jellyfish);

                item = spriteBank.flyingItemWide();
                item.setVisible(false);
                scene.append(item);

                // Wide birds use 66x40 frames and the same split by index as on narrow screens.
                for (int counter = 0; counter < birds.length; counter++) {
                    birds[counter] = new Sprite(spriteBank.birdWideImage(), 66, 40);

                    birds[counter].setVisible(false);

                    if (counter % 2 == 0) {

                        birds[counter].setPosition(-10 * birds[counter].getWidth(), 3 * getHeight() / 4);
                        birdDir[counter] = 1;
                    } else {
                        birds[counter].setPosition(2 * getWidth() + 10 * birds[counter].getWidth(),
                                3 * getHeight() / 4);

                        birdDir[counter] = 2;
                    }
                    birds[counter].setFrameSequence(spriteBank.birdFramesWide);
                    scene.append(birds[counter]);

                }

                for (int k = 0; k < sharks.length; k++) {
                    sharks[k] = new Sprite(spriteBank.sharkWideImage(), 35, 30);

                    sharks[k].setVisible(false);

                    if (k % 2 == 0) {

                        sharks[k].setPosition(-15 * sharks[k].getWidth(), 3 * getHeight() / 4 - sharks[k].getHeight());
                        sharkDir[k] = 1;
                    } else {
                        sharks[k].setPosition(2 * getWidth() + 15 * sharks[k].getWidth(), 3 * getHeight() / 4 - sharks[k].getHeight());
                        sharkDir[k] = 2;
                    }
                    sharks[k].setFrameSequence(spriteBank.sharkFrames);
                    scene.append(sharks[k]);
                }
                for (int i = 0; i < eel.length; i++) {

                    eel[i] = new Sprite(spriteBank.eelWideImage(), 35, 40);
                    eel[i].setFrameSequence(spriteBank.eelFramesWide);
                    eel[i].setVisible(false);
                    if (i % 2 == 0) {

                        eel[i].setPosition(-15 * eel[i].getWidth(), getHeight() / 4 - eel[i].getHeight() / 2);

                        eelDir[i] = 1;
                    } else {
                        eel[i].setPosition(mapWidth + 10 * eel[i].getWidth(), getHeight() / 4 - eel[i].getHeight() / 2);

                        eelDir[i] = 2;
                    }
                    scene.append(eel[i]);
                }
                for (int i = 0; i < bigFish.length; i++) {
                    bigFish[i] = new Sprite(spriteBank.bigFishWideImage(), 50, 25);
                    bigFish[i].setFrameSequence(spriteBank.bigFishFramesWide);
                    bigFish[i].setVisible(true);
                    if (i % 2 == 0) {

                        bigFish[i].setPosition(-20 * bigFish[i].getWidth(), 3 * getHeight() / 4 - bigFish[i].getHeight());
                        bigFishDir[i] = 1;
                    } else {
                        bigFish[i].setPosition(mapWidth + 15 * bigFish[i].getWidth(), 3 * getHeight() / 4 - bigFish[i].getHeight());
                        bigFishDir[i] = 2;
                    }
                    scene.append(bigFish[i]);
                }

                catchEffect = spriteBank.catchEffectWide();
                catchEffect.setVisible(false);
                scene.append(catchEffect);

                // Wide small fish use 12x10 frames and the same staggered start positions.
                for (int i = 0; i < smallSprite.length; i++) {
                    smallSprite[i] = new Sprite(spriteBank.smallFishWideImage(), 12, 10);
                    smallSprite[i].setFrameSequence(spriteBank.smallFishFrames);
                    if (i % 2 == 0) {
                        smallFishDir[i] = 1;

                        smallSprite[i].setPosition(-1 * (i * 2 + 3) * smallSprite[i].getWidth(),
                                getHeight() * 3 / 5 + smallSprite[i].getHeight() * i);
                    } else {
                        smallFishDir[i] = 2;
                        smallSprite[i].setPosition(mapWidth + (i + 3) * smallSprite[i].getWidth(),
                                getHeight() * 3 / 5 + smallSprite[i].getHeight() * i);
                    }
                    smallSprite[i].setVisible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Medium screens get a 180 px lane on a 360 px map.
        if (getWidth() >= 160 && getWidth() < 200) {

            laneWidth = 180;
            mapWidth = 360;

            computeHookSpeed();
            hookMove = hookSpeed;
            liftSpeed = hookMove;

            buildScene();

        }

        // The smallest screens get a 128 px lane on a 256 px map.
        if (getWidth() < 160) {
            laneWidth = 128;
            mapWidth = 256;

            computeHookSpeed();
            hookMove = hookSpeed;
            liftSpeed = hookMove;

            buildScene();
        }
        // The unload marker's rotation cycle starts upright on each level.
        markerTransform = Sprite.TRANS_NONE;
        // scenery for the current level and screen size
        try {

            if (getWidth() >= 200) {
                if (level == 1 || level == 2) {
                    spriteBank.waveWide().setPosition(0, 159);
                    spriteBank.waveWide().setVisible(true);
                    scene.append(spriteBank.waveWide());
                    spriteBank.dockWide().setPosition(10, 71);
                    spriteBank.dockWide().setVisible(true);
                    scene.append(spriteBank.dockWide());
                    spriteBank.pierWide().setPosition(0, 131);
                    spriteBank.pierWide().setVisible(true);
                    scene.append(spriteBank.pierWide());
                    // The bonus item and its sparkle start hidden. From level 3, bonusWide and
                    // bonusNarrow control them.
                    spriteBank.wideBonusItem().setPosition(296, 249);
                    spriteBank.wideBonusItem().setVisible(false);
                    scene.append(spriteBank.wideBonusItem());
                    spriteBank.wideBonusSparkle().setPosition(297, 255);
                    spriteBank.wideBonusSparkle().setVisible(false);
                    scene.append(spriteBank.wideBonusSparkle());
                    // The hit label is appended visible, but it is hidden again once the pier is
                    // chosen below. Only a catch or a collected bonus shows it.
                    spriteBank.wideHitLabel().setPosition(110, 17);
                    spriteBank.wideHitLabel().setVisible(true);
                    scene.append(spriteBank.wideHitLabel());
                    spriteBank.bottomDecorWide().setPosition(156, 297);
                    spriteBank.bottomDecorWide().setVisible(true);
                    scene.append(spriteBank.bottomDecorWide());
                    spriteBank.lowDecorWide().setPosition(128, 275);
                    spriteBank.lowDecorWide().setVisible(true);
                    scene.append(spriteBank.lowDecorWide());
                    spriteBank.rightDecorWide().setPosition(374, 201);
                    spriteBank.rightDecorWide().setVisible(true);
                    scene.append(spriteBank.rightDecorWide());
                    spriteBank.centerDecorWide().setPosition(293, 225);
                    spriteBank.centerDecorWide().setVisible(true);
                    scene.append(spriteBank.centerDecorWide());
                    spriteBank.midDecorWide().setPosition(75, 181);
                    spriteBank.midDecorWide().setVisible(true);
                    scene.append(spriteBank.midDecorWide());
                    spriteBank.upperDecorWide().setPosition(178, 206);
                    spriteBank.upperDecorWide().setVisible(true);
                    scene.append(spriteBank.upperDecorWide());
                    spriteBank.leftDecorWide().setPosition(-2, 227);
                    spriteBank.leftDecorWide().setVisible(true);
                    scene.append(spriteBank.leftDecorWide());
                    spriteBank.surfWide().setPosition(0, 136);
                    spriteBank.surfWide().setVisible(true);
                    scene.append(spriteBank.surfWide());
                    spriteBank.backgroundEarlyWide().setPosition(0, 0);
                    spriteBank.backgroundEarlyWide().setVisible(true);
                    scene.append(spriteBank.backgroundEarlyWide());
                } else if (level == 3 || level == 4) {
                    spriteBank.waveWide().setPosition(0, 159);
                    spriteBank.waveWide().setVisible(true);
                    scene.append(spriteBank.waveWide());
                    spriteBank.dockWide().setPosition(10, 70);
                    spriteBank.dockWide().setVisible(true);
                    scene.append(spriteBank.dockWide());
                    spriteBank.pierWide().setPosition(0, 131);
                    spriteBank.pierWide().setVisible(true);
                    scene.append(spriteBank.pierWide());
                    spriteBank.wideBonusItem().setPosition(317, 244);
                    spriteBank.wideBonusItem().setVisible(false);
                    scene.append(spriteBank.wideBonusItem());
                    spriteBank.wideBonusSparkle().setPosition(317, 252);
                    spriteBank.wideBonusSparkle().setVisible(false);
                    scene.append(spriteBank.wideBonusSparkle());
                    spriteBank.surfWide().setPosition(0, 136);
                    spriteBank.surfWide().setVisible(true);
                    scene.append(spriteBank.surfWide());
                    spriteBank.wideHitLabel().setPosition(167, 33);
                    spriteBank.wideHitLabel().setVisible(true);
                    scene.append(spriteBank.wideHitLabel());
                    spriteBank.lowDecorWide().setPosition(342, 262);
                    spriteBank.lowDecorWide().setVisible(true);
                    scene.append(spriteBank.lowDecorWide());
                    spriteBank.shallowDecorWide().setPosition(171, 210);
                    spriteBank.shallowDecorWide().setVisible(true);
                    scene.append(spriteBank.shallowDecorWide());
                    spriteBank.midDecorWide().setPosition(62, 185);
                    spriteBank.midDecorWide().setVisible(true);
                    scene.append(spriteBank.midDecorWide());
                    spriteBank.sideDecorWide().setPosition(362, 230);
                    spriteBank.sideDecorWide().setVisible(true);
                    scene.append(spriteBank.sideDecorWide());
                    spriteBank.upperDecorWide().setPosition(183, 216);
                    spriteBank.upperDecorWide().setVisible(true);
                    scene.append(spriteBank.upperDecorWide());
                    spriteBank.bottomDecorWide().setPosition(295, 287);
                    spriteBank.bottomDecorWide().setVisible(true);
                    scene.append(spriteBank.bottomDecorWide());
                    spriteBank.leftDecorWide().setPosition(-9, 225);
                    spriteBank.leftDecorWide().setVisible(true);
                    scene.append(spriteBank.leftDecorWide());
                    spriteBank.backgroundEarlyWide().setPosition(0, 0);
                    spriteBank.backgroundEarlyWide().setVisible(true);
                    scene.append(spriteBank.backgroundEarlyWide());
                } else if (level == 5 || level == 6) {
                    spriteBank.waveWide().setPosition(0, 159);
                    spriteBank.waveWide().setVisible(true);
                    scene.append(spriteBank.waveWide());
                    spriteBank.dockWide().setPosition(10, 71);
                    spriteBank.dockWide().setVisible(true);
                    scene.append(spriteBank.dockWide());
                    spriteBank.pierWide().setPosition(0, 131);
                    spriteBank.pierWide().setVisible(true);
                    scene.append(spriteBank.pierWide());
                    spriteBank.wideBonusItem().setPosition(314, 248);
                    spriteBank.wideBonusItem().setVisible(false);
                    scene.append(spriteBank.wideBonusItem());
                    spriteBank.wideBonusSparkle().setPosition(314, 255);
                    spriteBank.wideBonusSparkle().setVisible(false);
                    scene.append(spriteBank.wideBonusSparkle());
                    spriteBank.wideHitLabel().setPosition(180, 52);
                    spriteBank.wideHitLabel().setVisible(true);
                    scene.append(spriteBank.wideHitLabel());
                    spriteBank.surfWide().setPosition(2, 136);
                    spriteBank.surfWide().setVisible(true);
                    scene.append(spriteBank.surfWide());
                    spriteBank.bottomDecorWide().setPosition(264, 298);
                    spriteBank.bottomDecorWide().setVisible(true);
                    scene.append(spriteBank.bottomDecorWide());
                    spriteBank.floorDecorWide().setPosition(224, 280);
                    spriteBank.floorDecorWide().setVisible(true);
                    scene.append(spriteBank.floorDecorWide());
                    spriteBank.midDecorWide().setPosition(143, 190);
                    spriteBank.midDecorWide().setVisible(true);
                    scene.append(spriteBank.midDecorWide());
                    spriteBank.rightDecorWide().setPosition(311, 206);
                    spriteBank.rightDecorWide().setVisible(true);
                    scene.append(spriteBank.rightDecorWide());
                    spriteBank.sideDecorWide().setPosition(13, 220);
                    spriteBank.sideDecorWide().setVisible(true);
                    scene.append(spriteBank.sideDecorWide());
                    spriteBank.backgroundLateWide().setPosition(0, 0);
                    spriteBank.backgroundLateWide().setVisible(true);
                    scene.append(spriteBank.backgroundLateWide());
                } else if (level >= 7) {
                    spriteBank.dockWide().setPosition(10, 72);
                    spriteBank.dockWide().setVisible(true);
                    scene.append(spriteBank.dockWide());
                    spriteBank.waveWide().setPosition(0, 159);
                    spriteBank.waveWide().setVisible(true);
                    scene.append(spriteBank.waveWide());
                    spriteBank.pierWide().setPosition(0, 131);
                    spriteBank.pierWide().setVisible(true);
                    scene.append(spriteBank.pierWide());
                    spriteBank.wideBonusItem().setPosition(241, 251);
                    spriteBank.wideBonusItem().setVisible(false);
                    scene.append(spriteBank.wideBonusItem());
                    spriteBank.wideBonusSparkle().setPosition(243, 262);
                    spriteBank.wideBonusSparkle().setVisible(false);
                    scene.append(spriteBank.wideBonusSparkle());
                    spriteBank.surfWide().setPosition(0, 136);
                    spriteBank.surfWide().setVisible(true);
                    scene.append(spriteBank.surfWide());
                    spriteBank.wideHitLabel().setPosition(155, 44);
                    spriteBank.wideHitLabel().setVisible(true);
                    scene.append(spriteBank.wideHitLabel());
                    spriteBank.lowDecorWide().setPosition(433, 251);
                    spriteBank.lowDecorWide().setVisible(true);
                    scene.append(spriteBank.lowDecorWide());
                    spriteBank.shallowDecorWide().setPosition(336, 207);
                    spriteBank.shallowDecorWide().setVisible(true);
                    scene.append(spriteBank.shallowDecorWide());
                    spriteBank.midDecorWide().setPosition(212, 178);
                    spriteBank.midDecorWide().setVisible(true);
                    scene.append(spriteBank.midDecorWide());
                    spriteBank.extraDecorWide().setPosition(267, 217);
                    spriteBank.extraDecorWide().setVisible(true);
                    scene.append(spriteBank.extraDecorWide());
                    spriteBank.sideDecorWide().setPosition(122, 230);
                    spriteBank.sideDecorWide().setVisible(true);
                    scene.append(spriteBank.sideDecorWide());
                    spriteBank.upperDecorWide().setPosition(53, 202);
                    spriteBank.upperDecorWide().setVisible(true);
                    scene.append(spriteBank.upperDecorWide());
                    spriteBank.floorDecorWide().setPosition(221, 285);
                    spriteBank.floorDecorWide().setVisible(true);
                    scene.append(spriteBank.floorDecorWide());
                    spriteBank.backgroundLateWide().setPosition(0, 1);
                    spriteBank.backgroundLateWide().setVisible(true);
                    scene.append(spriteBank.backgroundLateWide());
                }
            }

            if (getWidth() < 200 && getWidth() >= 160) {

                if (level == 1 || level == 2) {
                    spriteBank.waveNarrow().setPosition(1, 117);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(3, 60);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 100);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.lowDecorNarrow().setPosition(99, 204);
                    spriteBank.lowDecorNarrow().setVisible(true);
                    scene.append(spriteBank.lowDecorNarrow());
                    spriteBank.centerDecorNarrow().setPosition(244, 180);
                    spriteBank.centerDecorNarrow().setVisible(true);
                    scene.append(spriteBank.centerDecorNarrow());
                    spriteBank.shallowDecorNarrow().setPosition(137, 162);
                    spriteBank.shallowDecorNarrow().setVisible(true);
                    scene.append(spriteBank.shallowDecorNarrow());
                    spriteBank.leftDecorNarrow().setPosition(-6, 152);
                    spriteBank.leftDecorNarrow().setVisible(true);
                    scene.append(spriteBank.leftDecorNarrow());
                    spriteBank.narrowBonusItem().setPosition(235, 177);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(235, 183);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(60, 23);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 102);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.upperDecorNarrow().setPosition(64, 151);
                    spriteBank.upperDecorNarrow().setVisible(true);
                    scene.append(spriteBank.upperDecorNarrow());
                    spriteBank.rightDecorNarrow().setPosition(291, 171);
                    spriteBank.rightDecorNarrow().setVisible(true);
                    scene.append(spriteBank.rightDecorNarrow());
                    spriteBank.bottomDecorNarrow().setPosition(129, 215);
                    spriteBank.bottomDecorNarrow().setVisible(true);
                    scene.append(spriteBank.bottomDecorNarrow());
                    spriteBank.backgroundNarrow().setPosition(0, 0);
                    spriteBank.backgroundNarrow().setVisible(true);
                    scene.append(spriteBank.backgroundNarrow());
                } else if (level == 3 || level == 4) {
                    spriteBank.waveNarrow().setPosition(1, 117);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(3, 60);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 100);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.sideDecorNarrow().setPosition(127, 157);
                    spriteBank.sideDecorNarrow().setVisible(true);
                    scene.append(spriteBank.sideDecorNarrow());
                    spriteBank.midDecorNarrow().setPosition(290, 176);
                    spriteBank.midDecorNarrow().setVisible(true);
                    scene.append(spriteBank.midDecorNarrow());
                    spriteBank.lowDecorNarrow().setPosition(266, 191);
                    spriteBank.lowDecorNarrow().setVisible(true);
                    scene.append(spriteBank.lowDecorNarrow());
                    spriteBank.shallowDecorNarrow().setPosition(137, 162);
                    spriteBank.shallowDecorNarrow().setVisible(true);
                    scene.append(spriteBank.shallowDecorNarrow());
                    spriteBank.leftDecorNarrow().setPosition(-6, 152);
                    spriteBank.leftDecorNarrow().setVisible(true);
                    scene.append(spriteBank.leftDecorNarrow());
                    spriteBank.narrowBonusItem().setPosition(244, 180);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(244, 187);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(60, 23);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 102);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.upperDecorNarrow().setPosition(64, 151);
                    spriteBank.upperDecorNarrow().setVisible(true);
                    scene.append(spriteBank.upperDecorNarrow());
                    spriteBank.bottomDecorNarrow().setPosition(242, 210);
                    spriteBank.bottomDecorNarrow().setVisible(true);
                    scene.append(spriteBank.bottomDecorNarrow());
                    spriteBank.backgroundNarrow().setPosition(0, 0);
                    spriteBank.backgroundNarrow().setVisible(true);
                    scene.append(spriteBank.backgroundNarrow());
                } else if (level == 5 || level == 6) {
                    spriteBank.narrowBonusItem().setPosition(229, 186);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(228, 192);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.dockNarrow().setPosition(3, 60);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.waveNarrow().setPosition(1, 117);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.pierNarrow().setPosition(0, 100);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.narrowHitLabel().setPosition(60, 23);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 102);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.upperDecorNarrow().setPosition(104, 161);
                    spriteBank.upperDecorNarrow().setVisible(true);
                    scene.append(spriteBank.upperDecorNarrow());
                    spriteBank.rightDecorNarrow().setPosition(232, 167);
                    spriteBank.rightDecorNarrow().setVisible(true);
                    scene.append(spriteBank.rightDecorNarrow());
                    spriteBank.midDecorNarrow().setPosition(26, 184);
                    spriteBank.midDecorNarrow().setVisible(true);
                    scene.append(spriteBank.midDecorNarrow());
                    spriteBank.floorDecorNarrow().setPosition(191, 204);
                    spriteBank.floorDecorNarrow().setVisible(true);
                    scene.append(spriteBank.floorDecorNarrow());
                    spriteBank.bottomDecorNarrow().setPosition(216, 216);
                    spriteBank.bottomDecorNarrow().setVisible(true);
                    scene.append(spriteBank.bottomDecorNarrow());
                    spriteBank.backgroundNarrow().setPosition(0, 0);
                    spriteBank.backgroundNarrow().setVisible(true);
                    scene.append(spriteBank.backgroundNarrow());
                } else if (level >= 7) {
                    spriteBank.waveNarrow().setPosition(1, 117);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(3, 60);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 100);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.extraDecorNarrow().setPosition(229, 172);
                    spriteBank.extraDecorNarrow().setVisible(true);
                    scene.append(spriteBank.extraDecorNarrow());
                    spriteBank.floorDecorNarrow().setPosition(195, 207);
                    spriteBank.floorDecorNarrow().setVisible(true);
                    scene.append(spriteBank.floorDecorNarrow());
                    spriteBank.sideDecorNarrow().setPosition(264, 167);
                    spriteBank.sideDecorNarrow().setVisible(true);
                    scene.append(spriteBank.sideDecorNarrow());
                    spriteBank.midDecorNarrow().setPosition(67, 181);
                    spriteBank.midDecorNarrow().setVisible(true);
                    scene.append(spriteBank.midDecorNarrow());
                    spriteBank.lowDecorNarrow().setPosition(313, 184);
                    spriteBank.lowDecorNarrow().setVisible(true);
                    scene.append(spriteBank.lowDecorNarrow());
                    spriteBank.shallowDecorNarrow().setPosition(9, 161);
                    spriteBank.shallowDecorNarrow().setVisible(true);
                    scene.append(spriteBank.shallowDecorNarrow());
                    spriteBank.narrowBonusItem().setPosition(208, 191);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(207, 197);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(60, 23);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 102);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.upperDecorNarrow().setPosition(169, 152);
                    spriteBank.upperDecorNarrow().setVisible(true);
                    scene.append(spriteBank.upperDecorNarrow());
                    spriteBank.backgroundNarrow().setPosition(0, 0);
                    spriteBank.backgroundNarrow().setVisible(true);
                    scene.append(spriteBank.backgroundNarrow());
                }
            }

            // The smallest screens get only the core pieces and a single background, with no
            // decor.
            if (getWidth() < 160) {
                if (level == 1 || level == 2) {
                    spriteBank.waveNarrow().setPosition(0, 75);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(4, 20);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 60);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.narrowBonusItem().setPosition(154, 119);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(155, 124);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(111, 6);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 62);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.backgroundSmall().setPosition(1, 1);
                    spriteBank.backgroundSmall().setVisible(true);
                    scene.append(spriteBank.backgroundSmall());
                } else if (level == 3 || level == 4) {
                    spriteBank.waveNarrow().setPosition(0, 75);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(4, 20);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 60);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.narrowBonusItem().setPosition(155, 109);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(155, 114);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(111, 6);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 62);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.backgroundSmall().setPosition(1, 1);
                    spriteBank.backgroundSmall().setVisible(true);
                    scene.append(spriteBank.backgroundSmall());
                } else if (level == 5 || level == 6) {
                    spriteBank.waveNarrow().setPosition(0, 75);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(4, 20);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 60);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.narrowBonusItem().setPosition(152, 114);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(151, 119);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(111, 6);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 62);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.backgroundSmall().setPosition(1, 1);
                    spriteBank.backgroundSmall().setVisible(true);
                    scene.append(spriteBank.backgroundSmall());
                } else if (level >= 7) {
                    spriteBank.waveNarrow().setPosition(0, 75);
                    spriteBank.waveNarrow().setVisible(true);
                    scene.append(spriteBank.waveNarrow());
                    spriteBank.dockNarrow().setPosition(4, 20);
                    spriteBank.dockNarrow().setVisible(true);
                    scene.append(spriteBank.dockNarrow());
                    spriteBank.pierNarrow().setPosition(0, 60);
                    spriteBank.pierNarrow().setVisible(true);
                    scene.append(spriteBank.pierNarrow());
                    spriteBank.narrowBonusItem().setPosition(154, 117);
                    spriteBank.narrowBonusItem().setVisible(false);
                    scene.append(spriteBank.narrowBonusItem());
                    spriteBank.narrowBonusSparkle().setPosition(155, 123);
                    spriteBank.narrowBonusSparkle().setVisible(false);
                    scene.append(spriteBank.narrowBonusSparkle());
                    spriteBank.narrowHitLabel().setPosition(111, 6);
                    spriteBank.narrowHitLabel().setVisible(true);
                    scene.append(spriteBank.narrowHitLabel());
                    spriteBank.surfNarrow().setPosition(0, 62);
                    spriteBank.surfNarrow().setVisible(true);
                    scene.append(spriteBank.surfNarrow());
                    spriteBank.backgroundSmall().setPosition(1, 1);
                    spriteBank.backgroundSmall().setVisible(true);
                    scene.append(spriteBank.backgroundSmall());
                }
            }
            // The pier follows the scenery: wide art from 200 px up.
            if (getWidth() >= 200) {
                pier = spriteBank.pierWide();
            } else {
                pier = spriteBank.pierNarrow();
            }

            // The marker starts at the pier's top edge, half a boat width past its right edge.
            unloadMarker.setPosition(pier.getX() + pier.getWidth() + (boat.getWidth() / 2), pier.getY());

            if (getWidth() >= 200) {
                // The hit label stays hidden until fishControl or the bonus code shows it for a
                // catch.
                spriteBank.wideHitLabel().setVisible(false);
            } else {
                spriteBank.narrowHitLabel().setVisible(false);
            }

            // the small fish are layered just above the fixed sprites and the fish
            int num = 21 + tinyFishes.length + mediumFishes.length + largeFishes.length + eel.length + bigFish.length;

            // With the fixed array sizes, num is 38, so the five small fish go in at indices 39 to
            // 43, behind the creatures and among the scenery. insert throws if the index exceeds
            // the layer count, which is why the 35 creature layers plus at least 8 scenery layers
            // from every level branch have to be present first.
            for (int idx = 0; idx < smallSprite.length; idx++) {
                scene.insert(smallSprite[idx], num + idx + 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps hookLevel to the lowering speed in pixels per tick, with wide screens faster. For
     * example, level 2 gives 5 on wide screens and 3 otherwise. A level outside 0 to 5 leaves
     * hookSpeed unchanged.
     */
    private void computeHookSpeed() {

        switch (hookLevel) {
            case 0:
                if (getWidth() >= 200) {
                    hookSpeed = 3;
                } else {
                    hookSpeed = 2;
                }

                break;
            case 1:
                if (getWidth() >= 200) {
                    hookSpeed = 4;
                } else {
                    hookSpeed = 2;
                }
                break;
            case 2:
                if (getWidth() >= 200) {
                    hookSpeed = 5;
                } else {
                    hookSpeed = 3;
                }
                break;
            case 3:
                if (getWidth() >= 200) {
                    hookSpeed = 6;
                } else {
                    hookSpeed = 4;
                }
                break;
            case 4:
                if (getWidth() >= 200) {
                    hookSpeed = 7;
                } else {
                    hookSpeed = 5;
                }
                break;
            case 5:
                if (getWidth() >= 200) {
                    hookSpeed = 9;
                } else {
                    hookSpeed = 6;
                }
                break;
            default:
        }
    }

    /**
     * Must be called before startLoop. It allocates the direction and speed arrays that initLevel
     * fills, then builds the level.
     */
    public final void startGame() {
        // A 50 ms tick gives 20 ticks per second, which every time limit below is counted in.
        tickMillis = 50;
        viewX = 0;
        target = 150;
        fishSpeed = 1;
        if (getWidth() >= 200) {
            baseSpeed = 3;
        } else {
            baseSpeed = 2;
        }
        // Eels move baseSpeed pixels per tick, or twice that while chasing.
        eelSpeed = baseSpeed;

        // Both sharks start at baseSpeed + 1. The two direct indices assume the array of two
        // created in the constructor.
        sharkSpeed = new int[sharks.length];
        sharkSpeed[0] = sharkSpeed[1] = baseSpeed + 1;
        // These arrays must exist before initLevel, which writes the starting direction of every
        // bird, shark, eel and big fish.
        eelDir = new int[eel.length];
        bigFishDir = new int[bigFish.length];
        birdDir = new int[birds.length];
        sharkDir = new int[sharks.length];
        // The test is strictly wider than 200, so a screen exactly 200 px wide still gets the
        // slower boat of 5 px per tick.
        if (getWidth() > 200) {

            boatSpeed = 7;
        } else {
            boatSpeed = 5;
        }
        // 60 s for the level the game starts on. keyPressed sets 90 s or 120 s for later levels
        // when it rebuilds.
        maxTime = 60000;
        hookDepth = 0;
        // A boxLevel outside 0 to 5 throws ArrayIndexOutOfBoundsException here, which is caught
        // and falls back to the smallest capacity of 60.
        try {
            boxCapacity = upgradeValues[1][boxLevel];
        } catch (Exception ioi) {
            boxCapacity = upgradeValues[1][0];

        }
        // Starting counts use every tiny, medium and large fish but only one of each paired
        // creature. run() raises the pairs at later levels.
        tinyFish = 7;
        mediumFish = 4;
        largeFish = 2;
        bigFishCount = 1;
        eelCount = 1;
        birdCount = 1;
        sharkCount = 1;
        hookDrift = 0;
        stealTimer = 0;
        try {


            // The hud LayerManager only holds the shop grid. Its x is the width of the hook label
            // so the grid sits to the right of the label drawShop writes.
            hud = new LayerManager();
            if (getWidth() >= 200) {
                table = spriteBank.shopGridWide();


            } else {
                table = spriteBank.shopGridNarrow();

            }

            table.setPosition(mediumFont.stringWidth("Lưỡi câu : "), getHeight() / 2 - table.getHeight());
            hud.append(table);
            table.setVisible(true);
            hud.setViewWindow(viewX, 0, getWidth(), getHeight());
        } catch (IOException e1) {
            e1.printStackTrace();
        }


        // initLevel runs last because it reads baseSpeed, boxCapacity, hookLevel and the direction
        // arrays set above.
        initLevel();
    }

    public final void run() {
        // One Graphics object from getGraphics serves every frame. flushGraphics at the end of
        // each pass puts it on screen.
        Graphics g = getGraphics();
        while (running) {

            if (!pause) {
                // Held keys are polled here for smooth boat movement. Single presses are handled
                // separately in keyPressed.
                int keyStates = getKeyStates();

                if ((keyStates & LEFT_PRESSED) != 0) {
                    // The player cannot steer while a shark drags the boat, a big fish holds the
                    // hook, the boat is docking, or the shop is open.
                    if (!sharkHooked && !bigFishCaught && !dock && !shop) {
                        if (lastMove != 2) {
                            lastMove = 2;
                        }

                        moveBoatLeft(-boatSpeed);
                        boatDir = 1;
                        // The view is updated after the boat moves, so scrollTo compares the new
                        // boat position with the view bounds.
                        scrollTo(viewX - boatSpeed);
                    }
                } else {
                    boatDir = 0;
                }

                if ((keyStates & RIGHT_PRESSED) != 0) {
                    if (!sharkHooked && !bigFishCaught && !dock && !shop) {
                        if (lastMove != 5) {
                            lastMove = 5;
                        }

                        moveBoatRight(boatSpeed);
                        scrollTo(viewX + boatSpeed);
                        boatDir = 2;
                    }
                } else if (boatDir != 1) {
                    boatDir = 0;
                }
                // Runs every tick and only raises counts. For example, level 6 sets target 250 and
                // two sharks, and keeps two birds only if level 5 was played in this session.
                // Levels 2, 4 and 5 keep the previous target: 100 after level 1, or 150 after
                // startGame or level 3.
                switch (level) {
                    case 1: {
                        target = 100;
                        break;
                    }
                    case 3: {
                        target = 150;
                        break;
                    }
                    case 5: {
                        birdCount = 2;
                        break;
                    }
                    case 6: {
                        target = 250;
                        sharkCount = 2;
                        break;
                    }
                    case 7: {
                        target = 300;
                        eelCount = 2;
                        break;
                    }
                    case 8: {
                        target = 350;
                        bigFishCount = 2;
                        break;
                    }
                    case 9: {
                        target = 400;
                        break;
                    }
                    default:
                }

                if (!shop && !loading) {
                    // Recomputed every tick because a purchase or a theft can change hookLevel.
                    // Doubling it makes raising twice as fast as lowering; for example, hook level
                    // 0 on a wide screen lowers 3 px and raises 6 px per tick.
                    computeHookSpeed();
                    hookMove = hookSpeed * 2;

                    // Example: 60000 ms in 50 ms steps reaches 0 after 1200 ticks, which is 60 s.
                    maxTime -= tickMillis;

                    // The equality is always reached, because 60, 90 and 120 seconds are multiples
                    // of the tick. Once docking starts, the branch below puts maxTime back to 0
                    // every tick.
                    if (maxTime == 0) {
                        dock = true;
                    }

                    // time is up: head back to the pier, then open the shop
                    if (dock) {
                        // dockTimer reaches 3000 after 60 ticks. Until then, every tick re-centres
                        // the boat and clears the sea. After that, the score is banked only if the
                        // target was met, and the shop opens.
                        if (dockTimer >= 3000) {
                            if (!targetMissed) {
                                // Example: a total of 300 and a level score of 120 bank 420, which
                                // also becomes the value the menu saves.
                                totalScore += score;
                                savedScore = totalScore;

                                // A met target at level 10 or above marks the game finished, and
                                // the next paint stops the loop.
                                if (level >= 10) {
                                    finished = true;
                                }
                            }
                            shop = true;
                            dock = false;
                            dockTimer = 0;
                            // The shop paints without the scene, and keyPressed builds a new one
                            // through initLevel when the shop is left.
                            scene = null;

                        } else {
                            maxTime = 0;

                            // These positions repeat the initial boat layout for each width class,
                            // so the boat is back at the start for the next level.
                            if (getWidth() >= 200) {
                                boat.setPosition(getWidth() / 2 - boat.getWidth() / 2, 130);
                                line.sprite.setPosition(boat.getX() + 20, 95);
                                man.setPosition(boat.getX() + 3, 118);
                                boatWave.setPosition(getWidth() / 2 - boatWave.getWidth() / 2, 150);
                            }
                            if (getWidth() < 200 && getWidth() >= 160) {
                                boatWave.setPosition(getWidth() / 2 - boatWave.getWidth() / 2, 71);
                                boat.setPosition(getWidth() / 2 - boat.getWidth() / 2, 57);
                                line.sprite.setPosition(boat.getX() + 17, 33);
                                man.setPosition(boat.getX() + 3, 47);
                            }
                            if (getWidth() < 160) {
                                boatWave.setPosition(getWidth() / 2 - boatWave.getWidth() / 2, 71);
                                boat.setPosition(getWidth() / 2 - boat.getWidth() / 2, 57);
                                line.sprite.setPosition(boat.getX() + 17, 33);
                                man.setPosition(boat.getX() + 3, 47);
                            }
                            // The view returns to the left edge of the map together with the boat.
                            viewX = 0;
                            // targetMissed records a missed target. It decides whether leaving the shop
                            // advances the level and whether the shop shows "Play again".
                            if (score >= target) {
                                // Only a met target changes the line's state here.
                                line.setState(5);
                                targetMissed = false;
                            } else {
                                targetMissed = true;
                            }

                            // All fish are deactivated so nothing is hooked or scored during the
                            // docking window.
                            for (int i = 0; i < tinyFishes.length; ++i) {
                                tinyFishes[i].setActive(false);
                            }

                            for (int i = 0; i < mediumFishes.length; ++i) {
                                mediumFishes[i].setActive(false);
                            }

                            for (int i = 0; i < largeFishes.length; ++i) {
                                largeFishes[i].setActive(false);
                            }

                            bonusFishA.setActive(false);
                            bonusFishB.setActive(false);
                            bonusFishC.setActive(false);

                            item.setVisible(false);
                            jellyfish.setVisible(false);
                            bubble.setVisible(false);

                            // Restores the normal boat speed, which a shark drag may have raised.
                            if (getWidth() > 200) {
                                boatSpeed = 7;
                            } else {
                                boatSpeed = 5;
                            }

                            // Birds, sharks, eels and big fish go back to the same starting spots
                            // and directions that initLevel gives them.
                            for (int i = 0; i < birds.length; ++i) {
                                birds[i].setVisible(false);

                                if (i % 2 == 0) {
                                    birds[i].setPosition(-10 * birds[i].getWidth(), 3 * getHeight() / 4);
                                    birdDir[i] = 1;
                                } else {
                                    birds[i].setPosition(2 * getWidth() + 10 * birds[i].getWidth(),
                                            3 * getHeight() / 4);
                                    birdDir[i] = 2;
                                }
                            }
                            for (int i = 0; i < sharks.length; i++) {
                                sharks[i].setVisible(false);

                                if (i % 2 == 0) {
                                    sharks[i].setPosition(-15 * sharks[i].getWidth(), 3 * getHeight() / 4 - sharks[i].getHeight());
                                    sharkDir[i] = 1;
                                } else {
                                    sharks[i].setPosition(2 * getWidth() + 15 * sharks[i].getWidth(),
                                            3 * getHeight() / 4 - sharks[i].getHeight());
                                    sharkDir[i] = 2;
                                }
                            }
                            for (int i = 0; i < eel.length; i++) {
                                eel[i].setVisible(false);

                                if (i % 2 == 0) {
                                    eel[i].setPosition(-15 * eel[i].getWidth(),
                                            getHeight() / 4 - eel[i].getHeight() / 2);
                                    eelDir[i] = 1;
                                } else {
                                    eel[i].setPosition(mapWidth + 10 * eel[i].getWidth(),
                                            getHeight() / 4 - eel[i].getHeight() / 2);
                                    eelDir[i] = 2;
                                }
                            }
                            for (int i = 0; i < bigFish.length; i++) {
                                // A big fish hidden after swallowing the hook is shown again for
                                // the next level.
                                bigFish[i].setVisible(true);

                                if (i % 2 == 0) {
                                    bigFish[i].setPosition(-20 * bigFish[i].getWidth(),
                                            3 * getHeight() / 4 - bigFish[i].getHeight());
                                    bigFishDir[i] = 1;
                                } else {
                                    bigFish[i].setPosition(mapWidth + 15 * bigFish[i].getWidth(),
                                            3 * getHeight() / 4 - bigFish[i].getHeight());
                                    bigFishDir[i] = 2;
                                }
                            }
                        }
                    }

                    if (!shop) {
                        // The bubble marks the line position while showBubble is set, looping frames 0
                        // to 8.
                        bubble.setVisible(showBubble);

                        if (bubble.isVisible()) {
                            if (bubble.getFrame() != 8) {
                                bubble.nextFrame();
                            } else {
                                bubble.setFrame(0);
                            }
                            bubble.setPosition(line.sprite.getX(),
                                    line.sprite.getY() + 5);
                        }

                        // One draw from 0 to 999 per tick, shared by every spawn test below: items
                        // and jellyfish take 2 of the 1000 values, small and medium fish 200, and
                        // large fish 50. Tests that share the same remainder all fire in the same
                        // tick.
                        int chance = rand.nextInt(1000);
                        animateScene();
                        animateFisher();
                        line.update();

                        // 5000 ms is 100 ticks after a bird took the hook. The hook comes back,
                        // but hookLevel stays at 0.
                        if (stealTimer >= 5000 && lineStolen) {
                            hookState = 0;
                            stealTimer = 0;
                            lineStolen = false;
                            hook.setVisible(true);
                        }

                        // The shark lets go 5 s after biting. hook() runs again from the next
                        // tick, with the hook at rest.
                        if (sharkTimer >= 5000 && sharkHooked) {
                            hookState = 0;
                            showBubble = false;
                            sharkHooked = false;
                            hook.setVisible(true);
                            sharkTimer = 0;
                        }
                        // Runs on every tick between 3 s and 6 s after a big fish swallowed the
                        // hook. hookState 0 snaps the hook back, and the hidden big fish reappears
                        // vertically centred in the catch effect; for example, a 40 px effect and
                        // a 25 px fish put the fish 7 px below the effect's top.
                        if (bigFishTimer >= 3000 && bigFishCaught) {
                            showBubble = true;
                            line.setState(1);
                            hookState = 0;
                            for (int i = 0; i < bigFish.length; i++) {
                                if (!bigFish[i].isVisible()) {
                                    bigFish[i].setVisible(true);
                                    int diff = catchEffect.getHeight() - bigFish[i].getHeight();
                                    bigFish[i].setPosition(catchEffect.getX(), catchEffect.getY() + diff / 2);
                                    catchEffect.setVisible(false);
                                }
                            }
                            showBubble = true;
                        }
                        // At 6 s the catch ends and big fish can take the hook again.
                        if (bigFishTimer >= 6000 && bigFishCaught) {
                            showBubble = false;
                            bigFishCaught = false;
                            bigFishTimer = 0;
                        }

                        // A sting lasts 5 s. During it, the whole block guarded by !jellyStung
                        // below (bonus fish, spawning, large fish, sharks, big fish and birds)
                        // stands still.
                        if (jellyTimer >= 5000 && jellyStung) {
                            jellyStung = false;
                            jellyTimer = 0;
                        }
                        if (level >= 3) {
                            if (getWidth() >= 200) {
                                bonusWide();
                            } else {
                                bonusNarrow();
                            }
                        }

                        // hook() is skipped while a shark holds the line, and every fish in the
                        // water is deactivated so nothing can be hooked.
                        if (!sharkHooked) {
                            hook();
                        } else {
                            for (int i = 0; i < tinyFishes.length; i++) {
                                if (tinyFishes[i].active) {
                                    tinyFishes[i].setActive(false);
                                }
                            }
                            for (int i = 0; i < mediumFishes.length; i++) {
                                if (mediumFishes[i].active) {
                                    mediumFishes[i].setActive(false);
                                }
                            }
                            for (int i = 0; i < largeFishes.length; i++) {
                                if (largeFishes[i].active) {
                                    largeFishes[i].setActive(false);
                                }
                            }
                            if (bonusFishA.active) {
                                bonusFishA.setActive(false);
                            }
                            if (bonusFishB.active) {
                                bonusFishB.setActive(false);
                            }
                            if (bonusFishC.active) {
                                bonusFishC.setActive(false);
                            }
                        }

                        // The hook can only take bonus fish A, B and C from hook levels 3, 4 and
                        // 5. Because they only swim from levels 4, 5 and 7, fish C needs both
                        // level 7 and hook level 5.
                        if (hookLevel >= 3) {
                            fishControl(bonusFishA);
                        }
                        if (hookLevel >= 4) {
                            fishControl(bonusFishB);
                        }
                        if (hookLevel >= 5) {
                            fishControl(bonusFishC);
                        }

                        // A theft, shark or big fish drops whatever the hook held. fishControl
                        // then handles hooking and landing, and an eel may still eat a fish on its
                        // way down.
                        for (int i = 0; i < tinyFishes.length; i++) {
                            if (lineStolen || sharkHooked || bigFishCaught) {
                                tinyFishes[i].active = false;
                            }

                            fishControl(tinyFishes[i]);

                            eelChase(0, tinyFishes[i]);
                            if (eelCount >= 2) {
                                eelChase(1, tinyFishes[i]);
                            }
                        }

                        for (int i = 0; i < mediumFishes.length; i++) {
                            if (lineStolen || sharkHooked || bigFishCaught) {
                                mediumFishes[i].active = false;
                            }

                            fishControl(mediumFishes[i]);

                            eelChase(0, mediumFishes[i]);
                            if (eelCount >= 2) {
                                eelChase(1, mediumFishes[i]);
                            }
                        }

                        for (int i = 0; i < largeFishes.length; i++) {
                            if (lineStolen || sharkHooked || bigFishCaught) {
                                largeFishes[i].active = false;
                            }

                            fishControl(largeFishes[i]);

                            eelChase(0, largeFishes[i]);
                            if (eelCount >= 2) {
                                eelChase(1, largeFishes[i]);
                            }
                        }

                        // at the pier the catch is unloaded one marker at a time
                        if (boat.getX() <= pier.getX() + pier.getWidth()) {

                            // The worker animates up to frame 9 and then holds there while the
                            // boat stays.
                            if (dockWorker.getFrame() != 9) {
                                dockWorker.nextFrame();
                            } else {
                                dockWorker.setFrame(9);
                            }

                            // Each trip removes a third of the capacity. With capacity 60 and load
                            // 45, trips leave 25, then 5, then -15, and the next tick clamps that
                            // to 0.
                            if (boatLoad > 0) {
                                unloadMarker.setVisible(true);
                                int markX = unloadMarker.getX();
                                int markY = unloadMarker.getY();
                                // Cycles the marker through turns of 0, 90, 180 and 270 degrees, restoring its
                                // position after each, so it appears to tumble.
                                switch (markerTransform) {
                                    case Sprite.TRANS_NONE:
                                        unloadMarker.setTransform(Sprite.TRANS_ROT90);
                                        markerTransform = Sprite.TRANS_ROT90;
                                        break;
                                    case Sprite.TRANS_ROT180:
                                        unloadMarker.setTransform(Sprite.TRANS_ROT270);
                                        markerTransform = Sprite.TRANS_ROT270;
                                        break;
                                    case Sprite.TRANS_ROT90:
                                        unloadMarker.setTransform(Sprite.TRANS_ROT180);
                                        markerTransform = Sprite.TRANS_ROT180;
                                        break;
                                    case Sprite.TRANS_ROT270:
                                        unloadMarker.setTransform(Sprite.TRANS_NONE);
                                        markerTransform = Sprite.TRANS_NONE;
                                        break;
                                    default:
                                        break;
                                }

                                unloadMarker.setPosition(markX, markY);

                                // The marker follows an arc of radius half the boat width. The
                                // angle markerAngle is in degrees. For example, a 60 px boat at 90° puts
                                // it 0 px across and 30 px above the pier.
                                int markerDx = (int) (boat.getWidth() / 2 * Math.cos(Math.toRadians(markerAngle)));
                                int markerDy = (int) (boat.getWidth() / 2 * Math.sin(Math.toRadians(markerAngle)));

                                unloadMarker.setPosition(boat.getX() + markerDx, pier.getY() - markerDy);

                                // At 10° per tick, a quarter circle takes 9 ticks. Hook levels
                                // above 3 double the step, so the catch is unloaded faster.
                                if (hookLevel <= 3) {
                                    markerAngle += 10.0;
                                } else {
                                    markerAngle += 20.0;
                                }

                                // A pixel-level touch with the worker ends one trip. The marker
                                // reappears at angle 0 on the next tick if load remains.
                                if (unloadMarker.collidesWith(dockWorker, true)) {
                                    unloadMarker.setVisible(false);
                                    markerAngle = 0.0;
                                    boatLoad -= boxCapacity / 3;
                                }
                            } else {
                                // Clears any negative load left by the last trip.
                                boatLoad = 0;
                            }

                        } else {
                            // Away from the pier the marker is hidden and the worker starts its
                            // animation from frame 0 again.
                            unloadMarker.setVisible(false);
                            dockWorker.setFrame(0);
                        }

                        // No item spawns while one is visible or once itemCount has reached the
                        // level number. Since itemCount only grows, each level adds room for one
                        // more item in total.
                        if (!item.isVisible() && itemCount != level) {
                            // Only the values 1 and 501 pass, 2 in 1000, so an item appears on
                            // average once every 500 ticks, about 25 s.
                            if (chance % 500 == 1) {
                                // slots = mapWidth/2 divided by the item width. For example, 240 / 20
                                // gives 12 slots, and nextInt returns 1 to 12.
                                int slots = (mapWidth - mapWidth / 2) / item.getWidth();
                                int slot = rand.nextInt(slots) + 1;
                                // The item starts just below the screen, a whole number of item
                                // widths right of the pier's width.
                                item.setPosition(pier.getWidth() + slot * item.getWidth(), getHeight());
                                item.setVisible(true);
                                // The frame sets the coin value. For example, slot 7 gives frame
                                // 1, worth 10 coins.
                                item.setFrame(slot % 3);
                                itemCount++;
                            }
                        } else {
                            // Items rise from the bottom until they pass the boat wave sprite's height,
                            // then play out.
                            if (item.getY() > boatWave.getY()) {
                                // The item rises baseSpeed + 1 px per tick until it passes the
                                // boat wave's y.
                                item.move(0, -baseSpeed - 1);
                            } else {
                                // At the surface it plays frames 3 to 12 and then hides.
                                if (item.getFrame() < 3) {
                                    item.setFrame(3);
                                }
                                if (item.getFrame() != 12) {
                                    item.nextFrame();
                                } else {
                                    item.setVisible(false);
                                }
                            }

                            // Coins are read from frames 0 to 2 before the frame is moved to 3, so
                            // a touching item pays only once.
                            if (item.collidesWith(boat, true)) {
                                if (item.getFrame() == 0) {
                                    coins += 5;
                                } else if (item.getFrame() == 1) {
                                    coins += 10;
                                } else if (item.getFrame() == 2) {
                                    coins += 20;
                                }
                                if (item.getFrame() < 3) {
                                    item.setFrame(3);
                                }
                                if (item.getFrame() != 12) {
                                    item.nextFrame();
                                } else {
                                    item.setVisible(false);
                                }
                            }
                        }

                        if (level >= 5) {
                            // Same 1 in 500 chance as items, but jellyfish can spawn anywhere in
                            // the sea right of the pier. A jellyfish narrower than that sea is
                            // needed, or nextInt receives 0 and throws.
                            if (chance % 600 == 1 && !jellyfish.isVisible()) {
                                int slots = (mapWidth - pier.getWidth()) / jellyfish.getWidth();
                                int slot = rand.nextInt(slots) + 1;
                                jellyfish.setPosition(pier.getWidth() + slot * jellyfish.getWidth(), getHeight());
                                jellyfish.setVisible(true);
                                jellyfish.setFrame(0);
                            }

                            if (jellyfish.isVisible()) {
                                // While the jellyfish touches the boat, the sting is re-armed
                                // every tick and its fade frames advance.
                                if (jellyfish.collidesWith(boat, true)) {
                                    jellyStung = true;
                                    if (jellyfish.getFrame() != 12) {
                                        jellyfish.nextFrame();
                                    } else {
                                        jellyfish.setVisible(false);
                                    }
                                }

                                if (jellyfish.getY() > boatWave.getY()) {
                                    // The jellyfish rises baseSpeed px per tick, then plays out to
                                    // frame 12 at the surface and hides.
                                    jellyfish.move(0, -baseSpeed);
                                } else if (jellyfish.getFrame() != 12) {
                                    jellyfish.nextFrame();
                                } else {
                                    jellyfish.setVisible(false);
                                }
                            }
                        }

                        // Eels appear from level 5. The loop shows and moves only the first
                        // eelCount of them.
                        if (level >= 5) {
                            for (int i = 0; i < eelCount; ++i) {
                                Sprite eelSprite = eel[i];
                                eel[i].setVisible(true);
                                // Frames 0 to 14 are the swim loop. Higher frames only begin when
                                // eelChase sets 18 after a meal; the eat sequence then plays to
                                // 23, returns to 0 and changes the line's state.
                                if (eelSprite.getFrame() <= 14) {
                                    if (eelSprite.getFrame() != 14) {
                                        eelSprite.nextFrame();
                                    } else {
                                        eelSprite.setFrame(0);
                                    }
                                }

                                if (eelSprite.getFrame() > 14) {
                                    if (eelSprite.getFrame() != 23) {
                                        eelSprite.nextFrame();
                                    } else {
                                        eelSprite.setFrame(0);
                                        line.setState(3);
                                    }
                                }

                                // eelDir: 1 is right, 2 is left, 3 and 4 are the same directions at
                                // double speed when chasing.
                                if (eelDir[i] == 1) {
                                    eelSprite.setTransform(Sprite.TRANS_NONE);
                                    eelSprite.move(eelSpeed, 0);
                                }

                                if (eelDir[i] == 3) {
                                    eelSprite.setTransform(Sprite.TRANS_NONE);
                                    eelSprite.move(2 * eelSpeed, 0);
                                }

                                if (eelDir[i] == 2) {
                                    eelSprite.setTransform(Sprite.TRANS_MIRROR);
                                    eelSprite.move(-eelSpeed, 0);
                                }

                                if (eelDir[i] == 4) {
                                    eelSprite.setTransform(Sprite.TRANS_MIRROR);
                                    eelSprite.move(-2 * eelSpeed, 0);
                                }

                                // Each eel turns a little further out than the one before. For
                                // example, a 35 px eel 1 on a 480 px map turns right at x 585 and
                                // left at x -105. A chase direction (3 or 4) lasts until the next
                                // turn.
                                if (eelSprite.getX() > mapWidth + (i * 2 + 1) * eelSprite.getWidth()) {
                                    eelDir[i] = 2;
                                }

                                if (eelSprite.getX() < -(i * 2 + 1) * eelSprite.getWidth()) {
                                    eelDir[i] = 1;
                                }
                            }
                        }

                        // Sharks turn 5 widths past the right edge or 10 widths before the left
                        // edge, and any lunge speed drops back to normal there.
                        for (int i = 0; i < sharkCount; ++i) {
                            if (sharks[i].getX() > mapWidth + 5 * sharks[i].getWidth()) {
                                sharkDir[i] = 2;
                                sharkSpeed[i] = baseSpeed + 1;
                            }

                            if (sharks[i].getX() < -10 * sharks[i].getWidth()) {
                                sharkDir[i] = 1;
                                sharkSpeed[i] = baseSpeed + 1;
                            }
                        }

                        try {
                            if (getWidth() >= 200) {
                                // The hit label follows the boat and line every tick. Once shown,
                                // it plays frames 0 to 9 once and hides again.
                                spriteBank.wideHitLabel().setPosition(boat.getX() - boat.getWidth() / 4,
                                        line.sprite.getY() - spriteBank.wideHitLabel().getHeight() / 4);
                                if (spriteBank.wideHitLabel().isVisible()) {
                                    if (spriteBank.wideHitLabel().getFrame() != 9) {
                                        spriteBank.wideHitLabel().nextFrame();
                                    } else {
                                        spriteBank.wideHitLabel().setFrame(0);
                                        spriteBank.wideHitLabel().setVisible(false);
                                    }
                                }
                            } else {
                                spriteBank.narrowHitLabel().setPosition(boat.getX() - boat.getWidth() / 4,
                                        line.sprite.getY() - spriteBank.narrowHitLabel().getHeight() / 4);

                                if (spriteBank.narrowHitLabel().isVisible()) {
                                    if (spriteBank.narrowHitLabel().getFrame() != 9) {
                                        spriteBank.narrowHitLabel().nextFrame();
                                    } else {
                                        spriteBank.narrowHitLabel().setFrame(0);
                                        spriteBank.narrowHitLabel().setVisible(false);
                                    }
                                }
                            }

                        } catch (IOException ess) {

                            ess.printStackTrace();
                        }

                        // Everything below stops while the jellyfish sting is active.
                        if (!jellyStung) {
                            // Bonus fish that are not on the hook move on their own: A swims from
                            // level 4, B drifts from level 5, and C drifts at double speed from
                            // level 7.
                            if (level >= 4) {
                                if (lineStolen || sharkHooked || bigFishCaught) {
                                    bonusFishA.active = false;
                                }
                                if (!bonusFishA.active) {
                                    bonusFishA.swim(baseSpeed);
                                }
                            }

                            if (level >= 5) {
                                if (lineStolen || sharkHooked || bigFishCaught) {
                                    bonusFishB.active = false;
                                }

                                if (!bonusFishB.active) {
                                    bonusFishB.drift(baseSpeed + 2);
                                }
                            }
                            if (level >= 7) {
                                if (lineStolen || sharkHooked || bigFishCaught) {
                                    bonusFishC.active = false;
                                }

                                if (!bonusFishC.active) {
                                    bonusFishC.drift(2 * baseSpeed);
                                }
                            }
                            spawnFish(tinyFishes, tinyFish, chance);
                            spawnFish(mediumFishes, mediumFish, chance);

                            for (int i = 0; i < largeFish; ++i) {
                                // isIdle is false for a hidden fish. Large fish spawn below 3/4 of the screen
                                // height.
                                if (!largeFishes[i].isIdle() && chance % 20 == 1) {
                                    Fish fish = largeFishes[i];
                                    // Example: a 320 px screen with 25 px fish gives rows = 960 /
                                    // 100 = 9, and nextInt then yields 2 to 10. A fish taller than
                                    // three quarters of the screen would give 0 rows and make
                                    // nextInt throw.
                                    int rows = 3 * getHeight() / (4 * fish.sprite.getHeight());
                                    int row = rand.nextInt(rows) + 2;
                                    // The start distance is 2 to 11. Even fish wait twice that
                                    // many widths left of the map and odd ones the same distance
                                    // past its right edge.
                                    int distance = rand.nextInt(10) + 2;
                                    if (i % 2 == 0) {
                                        fish.swimDir = 1;
                                        fish.spawnX = distance * -2 * fish.sprite.getWidth();
                                        // Example: fish 1 with row 2 or more starts one fish
                                        // height below three quarters of the screen, which is 265
                                        // on a 320 px screen with 25 px fish.
                                        fish.spawnY = i % row * fish.sprite.getHeight() + 3 * getHeight() / 4;
                                    } else {
                                        fish.swimDir = 2;
                                        fish.spawnX = mapWidth + distance * 2 * fish.sprite.getWidth();
                                        fish.spawnY = i % row * fish.sprite.getHeight() + 3 * getHeight() / 4;
                                    }

                                    fish.respawn();
                                }

                                if (!largeFishes[i].active) {
                                    largeFishes[i].swim(baseSpeed);
                                }
                            }

                            // Sharks hunt from level 4, and big fish from level 6 as long as the
                            // hook has not been stolen.
                            if (level >= 4) {
                                for (int i = 0; i < sharkCount; ++i) {
                                    sharkControl(sharks[i], sharkDir[i], i);
                                }
                            }

                            if (level >= 6 && !lineStolen) {
                                for (int i = 0; i < bigFishCount; ++i) {
                                    bigFishControl(i);
                                }
                            }

                            // birds that can snatch the hook
                            for (int i = 0; i < birdCount; ++i) {
                                // Birds fly baseSpeed + 1 px per tick, mirror when heading left,
                                // and turn 15 of their widths beyond either map edge.
                                birds[i].setVisible(true);
                                if (birdDir[i] == 1) {
                                    birds[i].move(baseSpeed + 1, 0);
                                    birds[i].setTransform(Sprite.TRANS_NONE);
                                    if (birds[i].getX() > mapWidth + 15 * birds[i].getWidth()) {
                                        birdDir[i] = 2;
                                    }
                                } else {
                                    birds[i].move(-baseSpeed - 1, 0);
                                    birds[i].setTransform(Sprite.TRANS_MIRROR);
                                    if (birds[i].getX() < -15 * birds[i].getWidth()) {
                                        birdDir[i] = 1;
                                    }
                                }

                                birds[i].setVisible(true);
                                // Wing frames loop from 0 to 17.
                                if (birds[i].getFrame() != 17) {
                                    birds[i].nextFrame();
                                } else {
                                    birds[i].setFrame(0);
                                }

                                // A bird takes the hook when the hook is in the water, the bird
                                // spans the hook's x, and the bird's middle is above the hook's
                                // top. The player then loses the hook upgrade, and hookLevel drops
                                // to 0.
                                if (hookState != 0) {
                                    if (birdDir[i] == 1
                                            && birds[i].getX() + birds[i].getWidth() > hook.getX()
                                            && birds[i].getX() < hook.getX()
                                            && birds[i].getY() + birds[i].getHeight() / 2 < hook.getY()) {
                                        lineStolen = true;
                                        hook.setVisible(false);
                                        hookLevel = 0;
                                        hook.setFrame(hookLevel);
                                    }

                                    if (birdDir[i] == 2 && birds[i].getX() < hook.getX()
                                            && birds[i].getX() + birds[i].getWidth() > hook.getX()
                                            && birds[i].getY() + birds[i].getHeight() / 2 < hook.getY()) {
                                        lineStolen = true;
                                        hook.setVisible(false);
                                        hookLevel = 0;
                                        hook.setFrame(hookLevel);
                                    }
                                }
                            }
                        }
                    }
                }

                try {
                    // Each pass sleeps a fixed tick on top of its own work, so a tick always lasts
                    // at least 50 ms.
                    Thread.sleep(tickMillis);

                    // All timers advance here, inside the unpaused step only, which is why pausing
                    // freezes them.
                    if (lineStolen) {
                        stealTimer += tickMillis;
                    }

                    if (sharkHooked) {
                        sharkTimer += tickMillis;
                    }

                    // bonusTimer stops for good once a wide bonus is grabbed. bonusNarrow never sets
                    // bonusGrabbed.
                    if (!bonusGrabbed) {
                        bonusTimer += tickMillis;
                    }
                    if (bigFishCaught) {
                        bigFishTimer += tickMillis;
                    }

                    if (shaking) {
                        shakeTimer += tickMillis;
                    }

                    if (jellyStung) {
                        jellyTimer += tickMillis;
                    }

                    if (showPoints) {
                        pointsTimer += tickMillis;
                    }

                    if (dock) {
                        dockTimer += tickMillis;
                    }

                    // The clock counts only during play, not in the shop or while loading.
                    if (!shop && !loading) {
                        clockTimer += tickMillis;
                    }
                    if (loading) {
                        loadTimer += tickMillis;
                    }

                    // Drives the blink of the "Full Boat !" text while the box is full.
                    if (boatLoad >= boxCapacity) {
                        fullBlinkTimer += tickMillis;
                    }

                    // Counts toward the periodic collection request after the flush.
                    gcTimer += tickMillis;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }

            // Drawing runs on every pass, paused or not, choosing between the gameplay scene, the
            // shop and the loading screen.
            if (!loading) {
                if (!shop) {
                    g.setColor(0x0000ff00);
                    g.setFont(smallFont);
                    g.fillRect(0, 0, getWidth(), getHeight());
                    // The shake offsets the view by one pixel each way in 100 ms steps, ending
                    // after 400 ms. During the first 100 ms the previous window is kept.
                    if (shaking) {
                        if (shakeTimer > 100) {
                            scene.setViewWindow(viewX + 1, 1, getWidth(), getHeight());
                        }

                        if (shakeTimer > 200) {
                            scene.setViewWindow(viewX - 1, -1, getWidth(), getHeight());
                        }

                        if (shakeTimer > 300) {
                            scene.setViewWindow(viewX + 1, 1, getWidth(), getHeight());
                        }

                        if (shakeTimer > 400) {
                            scene.setViewWindow(viewX - 1, -1, getWidth(), getHeight());
                            shaking = false;
                            shakeTimer = 0;
                        }
                    } else {
                        scene.setViewWindow(viewX, 0, getWidth(), getHeight());
                    }


                    // Moving the water to viewX keeps it fixed on screen while the rest of the
                    // scene scrolls.
                    water.setPosition(viewX, water.getY());

                    scene.paint(g, 0, 0);

                    // load bar of the boat
                    if (boatLoad <= boxCapacity / 3) {
                        g.setColor(0x00ffff00);
                    }

                    if (boatLoad <= 2 * boxCapacity / 3 && boatLoad > boxCapacity / 3) {
                        g.setColor(0x0000ff00);
                    }

                    // Example with capacity 60: loads up to 20 draw yellow, 21 to 40 green, and 41
                    // to 60 red.
                    if (boatLoad > 2 * boxCapacity / 3 && boatLoad <= boxCapacity) {
                        g.setColor(0x00ff0000);
                    }

                    // A load within 10 of capacity counts as full. This also caps it at boxCapacity.
                    if (boxCapacity - boatLoad < 10) {
                        boatLoad = boxCapacity;
                    }

                    // Example: a load of 30 out of 60 draws 45 px on wide screens and 30 px
                    // otherwise.
                    int barWidth;
                    if (getWidth() >= 200) {
                        barWidth = boatLoad * 90 / boxCapacity;
                    } else {
                        barWidth = boatLoad * 60 / boxCapacity;
                    }

                    // The water sits at viewX, so the bar always starts at the left edge of the
                    // screen.
                    g.fillRect(water.getX() - viewX, water.getY(), barWidth, 5);


                    g.setColor(0x00fa5d03);

                    // The clock text changes once a second. For example, 90000 ms left reads 1
                    // minute 30 seconds, drawn as 01:30.
                    if (clockTimer >= 1000) {
                        clockMinutes = maxTime / 60000;
                        clockSeconds = maxTime % 60000 / 1000;
                        clockTimer = 0;
                    }


                    // Seconds below 10 get a leading zero. The minutes always get one, which fits
                    // the longest limit of 120 s.
                    if (clockSeconds >= 10) {
                        if (getWidth() >= 160) {
                            if (language == 0) {
                                g.drawString("Time: 0" + clockMinutes + ":" + clockSeconds,
                                        getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            } else {
                                g.drawString("Thời gian: 0" + clockMinutes + ":" + clockSeconds,
                                        getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            }

                        } else {
                            if (language == 0) {
                                g.drawString("0" + clockMinutes + ":" + clockSeconds,
                                        getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            } else {
                                g.drawString("0" + clockMinutes + ":" + clockSeconds,
                                        getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            }

                        }
                    } else {
                        if (getWidth() >= 160) {
                            if (language == 0) {
                                g.drawString("Time: 0" + clockMinutes + ":" + "0" + clockSeconds, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            } else {
                                g.drawString("Thời gian: 0" + clockMinutes + ":" + "0" + clockSeconds, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            }
                        } else {
                            if (language == 0) {
                                g.drawString("0" + clockMinutes + ":" + "0" + clockSeconds, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            } else {
                                g.drawString("0" + clockMinutes + ":" + "0" + clockSeconds, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
                            }
                        }

                    }

                    // "Shop" on the left and menutitle[0] on the right label the two actions
                    // keyPressed handles as -201 and -202.
                    if (language == 0) {
                        g.drawString("Score: " + score + "/" + target, 0, 0,
                                Graphics.TOP | Graphics.LEFT);

                        g.drawString("Level: " + level, getWidth(), smallFont.getHeight() + 5,
                                Graphics.TOP | Graphics.RIGHT);

                        g.setColor(255, 0, 0);
                        g.drawString("Shop", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
                    } else {
                        g.drawString("Điểm: " + score + "/" + target, 0, 0,
                                Graphics.TOP | Graphics.LEFT);
                        g.drawString("Level:" + level, getWidth(), smallFont.getHeight() + 5,
                                Graphics.TOP | Graphics.RIGHT);
                        g.setColor(255, 0, 0);
                        g.drawString("Cửa hàng", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);

                    }

                    g.setColor(255, 0, 0);

                    g.drawString(menutitle[0], getWidth(), getHeight(),
                            Graphics.BOTTOM | Graphics.RIGHT);

                    g.setFont(largeFont);

                    // The "+ N" popup shows for 200 ms, 4 ticks, at its map position shifted by
                    // the view.
                    if (pointsTimer < 200 && showPoints) {
                        g.drawString("+ " + lastPoints, pointsX - viewX, pointsY, Graphics.TOP | Graphics.LEFT);
                    } else {
                        pointsTimer = 0;
                        showPoints = false;
                    }

                    // The three rows are stacked around the middle of the screen: rows 0, 1 and 2
                    // end one font height above, at, and one font height below the centre. The
                    // selected row is red.
                    if (menuOpen) {
                        for (int i = 0; i < menutext.length; ++i) {
                            if (menuSel == i) {
                                g.setColor(255, 0, 0);
                            } else {
                                g.setColor(255, 255, 255);
                            }
                            g.drawString(menutext[i], getWidth() / 2, getHeight() / 2 + (i - 1) * largeFont.getHeight(), Graphics.HCENTER | Graphics.BOTTOM);

                        }
                    }
                    // Clearing running ends the loop after this frame, and the exit task below
                    // then starts.
                    if (finished) {
                        running = false;
                        g.setColor(0x00ff0000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                        g.drawString("Finished !", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
                    }

                    g.setColor(0x00ffffff);
                    // The line is drawn only while the hook is out. Its end point depends on what
                    // holds it.
                    if (hookState != 0) {

                        if (hookState == 4) {
                            // hookedShark is the shark that holds the line. The line is drawn slanting
                            // 30 px toward it.
                            g.drawLine(line.anchorX - viewX, line.anchorY, line.anchorX - viewX - 30, sharks[hookedShark].getY() + sharks[hookedShark].getHeight());
                        } else if (hookState == 3) {
                            g.drawLine(line.anchorX - viewX, line.anchorY, line.anchorX - viewX + 30, sharks[hookedShark].getY() + sharks[hookedShark].getHeight());
                        } else if (!lineStolen) {

                            if (getWidth() >= 200) {

                                g.drawLine(line.anchorX - viewX, line.anchorY, hook.getX() + hook.getWidth() / 2 - viewX, hook.getY() + 2);
                            } else {

                                g.drawLine(line.anchorX - viewX, line.anchorY, hook.getX() + hook.getWidth() / 2 - viewX, hook.getY());
                            }
                        } else {
                            // After a theft the line hangs a quarter of the screen height below
                            // its anchor, at the hidden hook's x.
                            g.drawLine(line.anchorX - viewX, line.anchorY, hook.getX() + hook.getWidth() / 2 - viewX, line.anchorY + getHeight() / 4);

                        }
                    }

                    // In each 400 ms cycle the text shows about 100 ms green, then red until the
                    // timer resets.
                    if (boatLoad >= boxCapacity) {
                        if (fullBlinkTimer <= 100) {
                            g.setColor(0x0000ff00);
                        } else if (fullBlinkTimer <= 400) {
                            g.setColor(0x00ff0000);
                        }

                        if (fullBlinkTimer >= 400) {
                            fullBlinkTimer = 0;
                        }

                        g.setFont(mediumFont);

                        g.drawString("Full Boat !", 0, water.getY() + water.getHeight(), Graphics.TOP | Graphics.LEFT);
                    }
                } else {


                    try {
                        // At the end of the game the shop is replaced by the finished text.
                        if (finished) {
                            running = false;

                            g.setColor(0x00ff0000);

                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));

                            g.drawString("Finished !", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);

                        } else {
                            drawShop(g);
                        }
                    } catch (Exception ess) {

                        ess.printStackTrace();
                    }
                }

            } else {
                // The loading screen is black with red text, sized to the screen.
                g.setColor(0);
                if (getWidth() >= 200) {
                    g.setFont(mediumFont);
                } else {
                    g.setFont(smallFont);
                }
                g.fillRect(0, 0, getWidth(), getHeight());

                g.setColor(0x00ff0000);

                // The percentage is loadTimer / 10, so 500 ms shows 50 %, and 100 % is shown from
                // 1000 ms on.
                if (loadTimer <= 1000) {
                    g.drawString("Loading ..." + loadTimer / 10 + " %", getWidth() / 2,
                            getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
                } else {

                    g.drawString("Loading ...100 %", getWidth() / 2,
                            getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
                }

                // Loading ends at 1500 ms, 30 unpaused ticks, so gameplay updates start on the
                // next pass.
                if (loadTimer >= 1500) {
                    loading = false;
                    loadTimer = 0;
                }

            }
            flushGraphics();


            // gcTimer grows in 50 ms steps and resets here, so equality fires once every 4 s of
            // unpaused time.
            if (gcTimer == 4000) {
                Runtime.getRuntime().gc();
                gcTimer = 0;
            }

        }

        // When the loop ends without the menu open, which is the finished path, ExitTask runs 2 s
        // later on a Timer thread.
        if (!menuOpen) {

            new Timer().schedule(new ExitTask(this), 2000L);
        }

    }

    //shop screen
    private void drawShop(Graphics g) {
        // Both strings are rebuilt on every frame so the capacity row is laid out from scratch.
        drawnCapacities = "";
        boxRowText = "Thùng chứa : ";

        g.setColor(0);
        if (getWidth() >= 200) {

            g.setFont(mediumFont);

        } else {
            g.setFont(smallFont);
        }
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(0x00ff0000);

        // Prices come from money[shopRow][shopColumn].
        if (coins < money[shopRow][shopColumn]) {

            g.drawString("Không đủ tiền ! ", table.getX(), table.getY() - smallFont.getHeight() - 2 * mediumFont.getHeight(),
                    Graphics.BOTTOM | Graphics.LEFT);
        }
        // The price of the selected cell is always shown, and the red warning above it appears
        // only when coins fall short.
        g.drawString("Giá : " + money[shopRow][shopColumn] + " $", table.getX(), table.getY() - smallFont.getHeight() - mediumFont.getHeight(),
                Graphics.BOTTOM | Graphics.LEFT);

        g.drawString("Nâng cấp", table.getX(), table.getY() - smallFont.getHeight(),
                Graphics.BOTTOM | Graphics.LEFT);
        g.setColor(0x0000ff00);

        // The shop shows the banked total, not the current level score, together with the coins.
        g.drawString("Điểm: " + totalScore, 0, 0, Graphics.TOP | Graphics.LEFT);

        g.drawString("Tiền:" + coins, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);

        if (getWidth() > 200) {
            g.drawString("Lưỡi câu : ", 0, table.getY(), Graphics.TOP | Graphics.LEFT);
        }
        // On narrow screens the grid moves to the left edge, one small line below its startGame
        // position, on every frame.
        if (getWidth() < 200) {
            table.setPosition(0, getHeight() / 2 - table.getHeight() + smallFont.getHeight());
        }
        g.drawString("Thùng chứa : ", 0, table.getY() + table.getHeight(), Graphics.TOP | Graphics.LEFT);

        g.drawString("OK", 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        // The right soft key reads "Continues" for a mid-level visit. After a level it names what
        // keyPressed will do: advance when the target was met, otherwise replay.
        if (!shopVisit) {
            if (!targetMissed) {
                g.drawString(("Next level"), getWidth(), getHeight(),

                        Graphics.BOTTOM | Graphics.RIGHT);
            } else {
                g.drawString(("Play again"), getWidth(), getHeight(),

                        Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else {
            g.drawString("Continues", getWidth(), getHeight(),
                    Graphics.BOTTOM | Graphics.RIGHT);
        }
        // The six capacities are drawn in one row. The selected one is yellow while the box row is
        // active.
        for (int i = 0; i < 6; i++) {

            if (shopRow == 1 && shopColumn == i) {
                g.setColor(0x00ffff00);
            } else {

                g.setColor(0x0000ff00);
            }
            if (getWidth() >= 200) {

                // Each capacity is drawn at the width of the text before it. drawnCapacities collects the
                // earlier values, so the numbers line up one after another.
                g.drawString(Integer.toString(upgradeValues[1][i]), mediumFont.stringWidth(drawnCapacities), table.getY() + table.getHeight() + mediumFont.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
            } else {

                g.drawString(Integer.toString(upgradeValues[1][i]), smallFont.stringWidth(drawnCapacities), table.getY() + table.getHeight() + smallFont.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
            }

            // Each number starts where the text so far ends. For example, after "60, " the next
            // value starts at the width of "60, ".
            drawnCapacities += upgradeValues[1][i] + ", ";
            boxRowText += upgradeValues[1][i] + ", ";
        }

        // The hook cursor assumes grid cells two hook widths apart. For example, a 10 px hook at
        // column 3 puts the box 60 px right of the grid.
        if (shopRow == 0) {
            g.setColor(0x00ffff00);

            g.drawRect((table.getX() + (shopColumn * (2 * hook.getWidth()))), table.getY(), hook.getWidth(), hook.getHeight());
        }

        // Only wide screens have room for the help lines under the grid.
        if (getWidth() >= 200) {
            g.setColor(0x00ffff00);
            g.setFont(smallFont);
            if (shopRow == 0) {
                g.drawString("Nâng cấp lưỡi câu giúp :", 0, table.getY() + table.getHeight() + smallFont.getHeight() + 2 * mediumFont.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.drawString("- Câu được những loài cá ở level cao", 0, table.getY() + table.getHeight() + smallFont.getHeight() + 3 * mediumFont.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.drawString("- Tốc độ thả và kéo câu nhanh hơn ...", 0, table.getY() + table.getHeight() + smallFont.getHeight() + 4 * mediumFont.getHeight(), Graphics.TOP | Graphics.LEFT);

            } else {
                g.drawString("Nâng cấp thùng chứa giúp :", 0, table.getY() + table.getHeight() + smallFont.getHeight() + 2 * mediumFont.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.drawString("- Thuyền chứa được nhiều cá hơn", 0, table.getY() + table.getHeight() + smallFont.getHeight() + 3 * mediumFont.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.drawString("- Giảm thời gian phải vào bờ ...", 0, table.getY() + table.getHeight() + smallFont.getHeight() + 4 * mediumFont.getHeight(), Graphics.TOP | Graphics.LEFT);

            }
        }

        // The grid is painted last, on top of the shop text.
        hud.paint(g, 0, 0);
    }

    /**
     * Scrolls the view only when the boat leaves the middle part of the screen
     */
    private void scrollTo(int x) {

        int boatX = boat.getX();
        // Example: on a 240 px screen with a 60 px boat and viewX 0, the boat may move between x
        // 60 and 160 without scrolling.
        int leftBound = viewX + boat.getWidth();
        int rightBound = viewX + getWidth() - boat.getWidth() - 20;
        if (boatX >= leftBound && boatX <= rightBound) {

            return;
        }
        // Moving left only scrolls once the boat is past the left bound, and moving right only
        // once it is past the right bound.
        if (lastMove == 2 && boatX >= leftBound) {

            return;
        }

        if (lastMove == 5 && boatX <= rightBound) {

            return;
        }

        // The view is clamped to the map. For example, a 240 px screen on a 480 px map gives viewX
        // from 0 to 240.
        if (x < 0) {
            x = 0;
        } else if (x > (mapWidth - getWidth())) {
            x = (mapWidth - getWidth());
        }

        this.viewX = x;
    }

    private void animateScene() {
        // animate the water and the small fish

        try {

            // The surf and wave strips loop through frames 0 to 14, one frame per tick.
            if (getWidth() >= 200) {
                if (spriteBank.surfWide().getFrame() != 14) {
                    spriteBank.surfWide().nextFrame();
                } else {
                    spriteBank.surfWide().setFrame(0);
                }
                if (spriteBank.waveWide().getFrame() != 14) {
                    spriteBank.waveWide().nextFrame();
                } else {
                    spriteBank.waveWide().setFrame(0);
                }


            } else {
                if (spriteBank.surfNarrow().getFrame() != 14) {
                    spriteBank.surfNarrow().nextFrame();
                } else {
                    spriteBank.surfNarrow().setFrame(0);
                }

                if (spriteBank.waveNarrow().getFrame() != 14) {
                    spriteBank.waveNarrow().nextFrame();
                } else {
                    spriteBank.waveNarrow().setFrame(0);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Small fish loop through frames 0 to 19, move fishSpeed px per tick, and turn 2 of their
        // widths beyond either map edge.
        for (int i = 0; i < smallSprite.length; ++i) {
            if (smallSprite[i].getFrame() != 19) {
                smallSprite[i].nextFrame();
            } else {
                smallSprite[i].setFrame(0);
            }

            if (smallFishDir[i] == 1) {
                smallSprite[i].setTransform(Sprite.TRANS_NONE);

                smallSprite[i].move(fishSpeed, 0);
                if (smallSprite[i].getX() > mapWidth + 2 * smallSprite[i].getWidth()) {
                    smallFishDir[i] = 2;
                }
            } else {

                smallSprite[i].setTransform(Sprite.TRANS_MIRROR);

                smallSprite[i].move(-fishSpeed, 0);
                if (smallSprite[i].getX() < -2 * smallSprite[i].getWidth()) {
                    smallFishDir[i] = 1;
                }

            }
        }
    }


    /**
     * The boat, line, fisherman and boat wave always move together. Moving left stops at the pier
     * edge.
     */
    private void moveBoatLeft(int moveStep) {
        try {
            // the boat stops at the pier
            if (boat.getX() > pier.getX() + pier.getWidth()) {

                // The test is made before the move, so the last step can carry the boat up to one
                // step past the pier's edge, which is what puts it inside the unloading range.
                boat.move(moveStep, 0);
                line.move(moveStep, 0);
                man.move(moveStep, 0);
                boatWave.move(moveStep, 0);

            } else {
                // Zero moves keep the whole group in place at the pier.
                boat.move(0, 0);
                line.move(0, 0);
                man.move(0, 0);
                boatWave.move(0, 0);
            }

        } catch (Exception esd) {
            esd.printStackTrace();
        }
    }

    /**
     * The boat, line, fisherman and wave move right together until the boat reaches the map's
     * right edge less its width. As on the left, the last step can overshoot, and that position is
     * what triggers a shark release.
     */
    private void moveBoatRight(int moveStep) {
        if (boat.getX() < (mapWidth - boat.getWidth())) {
            boat.move(moveStep, 0);
            line.move(moveStep, 0);
            man.move(moveStep, 0);
            boatWave.move(moveStep, 0);

        } else {
            boat.move(0, 0);
            line.move(0, 0);
            man.move(0, 0);
            boatWave.move(0, 0);
        }

    }

    private void animateFisher() {
        try {
            // the boat rocks and the sprite below it follows
            if (boat.getFrame() != 14) {
                boat.nextFrame();
                // The wave under the boat bobs as the boat rocks. On wide screens it sits at 148
                // on frame 0, 152 on frame 5 and 150 on frame 10.
                if (boat.getFrame() == 5) {
                    if (getWidth() >= 200) {
                        boatWave.setPosition(boatWave.getX(), 152);
                    } else if (getWidth() >= 160) {
                        boatWave.setPosition(boatWave.getX(), 111);
                    } else {
                        boatWave.setPosition(boatWave.getX(), 72);
                    }
                }
                if (boat.getFrame() == 10) {
                    if (getWidth() >= 200) {
                        boatWave.setPosition(boatWave.getX(), 150);
                    } else if (getWidth() >= 160) {
                        boatWave.setPosition(boatWave.getX(), 110);
                    } else {
                        boatWave.setPosition(boatWave.getX(), 70);
                    }
                }
            } else {
                boat.setFrame(0);
                if (getWidth() >= 200) {
                    boatWave.setPosition(boatWave.getX(), 148);

                } else if (getWidth() >= 160) {

                    boatWave.setPosition(boatWave.getX(), 109);
                } else {
                    boatWave.setPosition(boatWave.getX(), 69);
                }
            }

            // The fisherman loops through frames 0 to 14 independently of the boat.
            if (man.getFrame() != 14) {
                man.nextFrame();
            } else {
                man.setFrame(0);
            }
        } catch (Exception esd) {
            // ignored
        }
    }

    /**
     * Places the first count fish of an array and moves those that are not on the hook. Since
     * chance is shared, every hidden fish in the array respawns in the same tick.
     */
    private void spawnFish(Fish[] fishes, int count, int chance) {
        for (int i = 0; i < count; ++i) {
            Fish fish = fishes[i];

            // Values whose remainder by 5 is 1 pass, 200 in 1000, so a hidden fish comes back
            // within about five ticks on average.
            if (!fish.sprite.isVisible() && chance % 5 == 1) {
                // Example: a 320 px screen with 20 px fish gives rows = 960 / 100 = 9. For fish 4
                // with row 3, spawnY = (1 + 1) × 20 + 192 = 232. A fish taller than three fifths
                // of the screen gives 0 rows, and nextInt throws.
                int rows = 3 * getHeight() / (5 * fish.sprite.getHeight());
                int row = rand.nextInt(rows) + 1;
                // Distance 2 to 11 sets how far off the map the fish waits. For example, 5 with 20
                // px fish starts an even fish at x -200.
                int distance = rand.nextInt(10) + 2;
                if (i % 2 == 0) {
                    fish.swimDir = 1;
                    fish.spawnX = distance * -2 * fish.sprite.getWidth();
                    fish.spawnY = (i % row + 1) * fish.sprite.getHeight() + 3 * getHeight() / 5;
                } else {
                    fish.swimDir = 2;
                    fish.spawnX = mapWidth + distance * 2 * fish.sprite.getWidth();
                    fish.spawnY = (i % row + 1) * fish.sprite.getHeight() + 3 * getHeight() / 5;
                }

                fish.respawn();
            }
            // Fish on the hook are moved by fishControl instead of swimming.
            if (!fishes[i].active) {
                fishes[i].swim(baseSpeed);
            }
        }
    }

    //key
    protected final void keyPressed(int keyCode) {
        // KeyMapper turns platform key codes into the action numbers below. Each case checks the
        // dock, shop and menu flags, because the same action means different things in each mode.
        switch (KeyMapper.getInstance().getAction(keyCode)) {
            // This action is ignored.
            case -203:
                return;
            case -202:

                // During docking this action only clears the hook state below.
                if (!dock) {
                    if (!shopVisit) {
                        if (!shop) {
                            // In play, the first press pauses and opens the menu. Further presses
                            // keep it open and move the selection back to the first row.
                            if (!menuOpen) {
                                pause = !pause;
                            }
                            menuOpen = true;
                            menuSel = 0;
                        } else {
                            // Leaving the end-of-level shop: a met target advances the level, and
                            // otherwise the same level is played again with a fresh score.
                            if (!targetMissed) {
                                level++;
                            }

                            showBubble = false;
                            dock = false;
                            dockTimer = 0;
                            dockWorker.setFrame(0);
                            line.mode = 1;
                            score = 0;
                            boatLoad = 0;
                            hookState = 0;
                            bubble.setVisible(false);
                            if (getWidth() > 200) {
                                boatSpeed = 7;
                            } else {
                                boatSpeed = 5;
                            }
                            // The frame is set from hookLevel directly, not through upgradeValues[0].
                            // The two give the same result because the table is 0 to 5.
                            hook.setFrame(hookLevel);
                            boxCapacity = upgradeValues[1][boxLevel];

                            bonusCollected = false;
                            fishOnHook = false;
                            showPoints = false;
                            jellyStung = false;
                            shaking = false;
                            bigFishCaught = false;
                            bonusTaken = false;
                            bonusDropping = false;
                            sharkHooked = false;
                            lineStolen = false;
                            // Time limit by level: 60 s up to level 3, 90 s for levels 4 to 7, 120
                            // s from level 8.
                            maxTime = 60000;

                            if (level >= 4 && level <= 7) {
                                maxTime = 90000;
                            }

                            if (level >= 8) {
                                maxTime = 120000;
                            }


                            // The old scene is dropped before initLevel builds and appends the new
                            // layers. The shop stays on until then, so the game thread paints the
                            // shop and not the scene.
                            scene = null;
                            initLevel();
                            // The shop flag is cleared only after the new scene exists, so run()
                            // never draws the gameplay without a scene.
                            shop = false;


                        }
                    } else {
                        // Leaving a mid-level shop resumes play and applies any purchase to the
                        // hook frame and the box size. The new hook speed follows on the next
                        // tick.
                        shopVisit = false;
                        pause = false;
                        shop = false;
                        hook.setFrame(upgradeValues[0][hookLevel]);
                        boxCapacity = upgradeValues[1][boxLevel];
                    }
                }
                // Any use of this action retracts the hook and drops the hold flag.
                hookState = 0;
                fishOnHook = false;
                break;
            // This action buys in the shop or, during play, opens the shop mid-level with the game
            // paused.
            case -201:
                if (!dock) {
                    if (shop) {
                        // A purchase sets the level directly to the chosen column, even if it is
                        // lower than the current one. For example, 35 coins buy hook column 3 for
                        // 30 and leave 5.
                        if (money[shopRow][shopColumn] <= coins) {
                            coins -= money[shopRow][shopColumn];

                            if (shopRow == 0) {
                                hookLevel = shopColumn;
                            } else {
                                boxLevel = shopColumn;
                            }

                        }


                    } else {
                        shop = true;
                        pause = true;
                        shopVisit = true;
                    }
                }
                hookState = 0;

                return;
            // This action raises the hook in play, selects the hook row in the shop, and moves the
            // menu selection up with wrap-around.
            case 221:
                if (!dock) {
                    if (!menuOpen && !sharkHooked && !bigFishCaught && !dock) {
                        hookState = 2;
                    }
                    if (shop) {
                        shopRow = 0;
                    }
                    if (menuOpen) {
                        if (menuSel > 0) {
                            --menuSel;
                        } else {
                            menuSel = menutext.length - 1;
                        }
                    }
                }
                break;
            // This action lowers the hook only when nothing holds it. In the shop it selects the
            // box row, and in the menu it moves down with wrap-around.
            case 222:
                if (!dock) {
                    if (!menuOpen && !shop && !sharkHooked && !bigFishCaught && !fishOnHook && !dock) {
                        hookState = 1;
                    }
                    if (shop) {
                        shopRow = 1;
                    }
                    if (menuOpen) {
                        if (menuSel < menutext.length - 1) {
                            ++menuSel;
                        } else {
                            menuSel = 0;
                        }
                    }
                }
                break;
            // The shop column stays from 0 to 5, the six cells of each upgrade row.
            case 223:
                if (shop) {
                    if (shopColumn > 0) {
                        --shopColumn;
                    } else {
                        shopColumn = 0;
                    }
                }
                break;
            case 224:
                if (shop) {
                    if (shopColumn < 5) {
                        ++shopColumn;
                    } else {
                        shopColumn = 5;
                    }
                }
                break;
            // Confirms a menu row. Row 0 saves the banked total, not the current level's score,
            // together with the upgrades and coins, then leaves. Row 1 leaves without saving, and
            // row 2 resumes.
            case 225:
                if (!dock && menuOpen) {
                    if (menuSel == 0) {
                        running = false;
                        app.saveGame(level, language, sound, savedScore, hookLevel, boxLevel, coins);
                        app.display.setCurrent(app.getSunnetCanvas());
                    }

                    if (menuSel == 1) {
                        running = false;

                        try {
                            app.display.setCurrent(app.getSunnetCanvas());
                        } catch (Exception ess) {

                            ess.printStackTrace();
                        }
                    }
                    if (menuSel == 2) {
                        pause = false;
                        menuOpen = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    // lowers and raises the hook, letting it drift with the boat
    private void hook() {
        // The sign makes the hook trail behind the boat: +1 while it moves left, -1 while it moves
        // right.
        int drift;
        if (boatDir == 1) {
            drift = 1;
        } else if (boatDir == 2) {
            drift = -1;
        } else {
            drift = 0;
        }

        // driftTick cycles 0, 1, 2 so that hookDrift changes only every third tick.
        driftTick++;
        if (driftTick > 2) {
            driftTick = 0;
        }

        try {
            // While the hook is above the wave line it does not drift sideways.
            if (hook.getY() < (getWidth() >= 200 ? spriteBank.waveWide() : spriteBank.waveNarrow()).getY()) {
                drift = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Lowering: the hook is placed at the current depth, and only then does the depth grow, so
        // the sprite lags one step behind hookDepth.
        if (hookState == 1) {
            if (driftTick == 2 && boatDir != 0) {
                ++hookDrift;
                driftTick = 0;
            }
            if (getWidth() >= 200) {
                hook.setPosition(line.anchorX - hook.getWidth() / 2 + drift * hookDrift, line.anchorY - 4 + hookDepth);
            } else {
                hook.setPosition(line.anchorX - hook.getWidth() / 2 + drift * hookDrift, line.anchorY + hookDepth);
            }

            // Example: a 150 px drop at 3 px per tick takes 50 ticks, 2.5 s.
            hookDepth += hookSpeed;
            // Touching the bottom of the screen turns the hook around.
            if (hook.getY() + hook.getHeight() > getHeight()) {
                hookState = 2;
            }
        }

        // Raising reverses the drift and climbs hookMove px per tick.
        if (hookState == 2) {
            if (driftTick == 2 && boatDir != 0) {
                --hookDrift;
                driftTick = 0;
            }
            if (getWidth() >= 200) {
                hook.setPosition(line.anchorX - hook.getWidth() / 2 + drift * hookDrift, line.anchorY - 4 + hookDepth);
            } else {
                hook.setPosition(line.anchorX - hook.getWidth() / 2 + drift * hookDrift, line.anchorY + hookDepth);
            }

            hookDepth -= hookMove;
            // Once the hook is back at the anchor it snaps to the rest position and frees the line
            // for the next cast.
            if (hook.getY() <= line.anchorY) {
                if (getWidth() >= 200) {
                    hook.setPosition(hook.getX(), line.anchorY - 4);
                } else {
                    hook.setPosition(hook.getX(), line.anchorY);
                }
                fishOnHook = false;
                hookState = 0;
                hookDepth = 0;
            }
        }

        // At rest the hook is centred under the anchor with all drift cleared. States 3 to 5 are
        // not handled here, so the hook stays where a shark or big fish left it.
        if (hookState == 0) {
            driftTick = 0;
            hookDrift = 0;
            if (getWidth() >= 200) {
                hook.setPosition(line.anchorX - hook.getWidth() / 2, line.anchorY - 4);
            } else {
                hook.setPosition(line.anchorX - hook.getWidth() / 2, line.anchorY);
            }
            hookDepth = 0;
        }
    }

    /**
     * Hooks a fish on contact, lifts it with the hook, drops it back and scores it if it lands in
     * the boat. Nothing happens while a theft, shark or big fish is in progress.
     */
    private void fishControl(Fish fish) {
        if (!lineStolen && !sharkHooked && !bigFishCaught) {
            if (hook.collidesWith(fish.sprite, true) && !sharkHooked && !fish.active) {
                // The position at hooking time is recorded. The fish's fall later ends once it
                // gets back to this depth.
                fish.spawnX = fish.sprite.getX();
                fish.spawnY = fish.sprite.getY();

                // The fish is turned to hang head up or down from the hook according to its swim
                // direction, and attached just below the hook.
                if (fish.swimDir == 1) {
                    fish.sprite.setTransform(Sprite.TRANS_ROT270);

                    fish.sprite.setPosition(hook.getX() - fish.sprite.getWidth() / 4, hook.getY() + hook.getHeight());
                } else {
                    fish.sprite.setTransform(Sprite.TRANS_MIRROR_ROT90);

                    fish.sprite.setPosition(hook.getX() - fish.sprite.getWidth() / 4, hook.getY() + hook.getHeight());
                }

                fish.active = true;
                fishOnHook = true;
            }
            // While a fish is held, the hook and the fish rise at twice the lowering speed, and
            // the fish animates through frames 0 to 14.
            if (fish.active) {
                hookMove = 2 * hookSpeed;
                liftSpeed = hookMove;

                if (fish.sprite.getFrame() != 14) {
                    fish.sprite.nextFrame();
                } else {
                    fish.sprite.setFrame(0);
                }
                if (!fish.returning) {
                    int fishY = fish.sprite.getY();
                    int screenHeight;
                    // The nominal screen height is derived from the lane width: 240 maps to 320,
                    // 180 to 240, and anything else to 160.
                    if (fish.laneWidth == 240) {
                        screenHeight = 320;
                    } else if (fish.laneWidth == 180) {
                        screenHeight = 240;
                    } else {
                        screenHeight = 160;
                    }
                    // Example: on a 320 px layout the fish rises until it is within 35 px of the
                    // top, above the boat, and then turns to fall.
                    if (fishY > screenHeight / 9) {
                        fish.sprite.move(0, -liftSpeed);
                    } else {
                        fish.returning = true;
                        if (fish.swimDir == 1) {
                            int x = fish.sprite.getX();
                            int y = fish.sprite.getY();

                            fish.sprite.setTransform(Sprite.TRANS_ROT90);

                            fish.sprite.setPosition(x, y);
                        } else {
                            int x = fish.sprite.getX();
                            int y = fish.sprite.getY();

                            fish.sprite.setTransform(Sprite.TRANS_MIRROR_ROT270);

                            fish.sprite.setPosition(x, y);
                        }

                    }
                }
                // The fish falls 8 px per tick on wide lanes and 6 px otherwise. Reaching its
                // recorded depth without landing puts it back into the sea unscored.
                if (fish.returning) {
                    if (fish.sprite.getY() < fish.spawnY) {

                        if (fish.laneWidth >= 200) {
                            fish.sprite.move(0, 8);
                        } else {
                            fish.sprite.move(0, 6);
                        }


                    } else {
                        fish.respawn();
                        fish.returning = false;
                        fish.active = false;
                    }
                }
                // Below the anchor, a rising fish keeps following the hook's x as the hook drifts.
                if (!fish.returning && fish.sprite.getY() > line.anchorY) {
                    if (fish.swimDir == 1) {
                        fish.sprite.setPosition(hook.getX() - fish.sprite.getWidth() / 4, fish.sprite.getY());
                    } else {
                        fish.sprite.setPosition(hook.getX(), fish.sprite.getY());
                    }
                }

                // Holding a fish keeps the hook in the raising state on every tick.
                hookState = 2;
            }

            try {
                // A falling fish scores only while the box is not yet full. The last fish may
                // overfill it: 55 out of 60 plus a 20-point fish gives 75, which painting then
                // snaps down to 60.
                if (boatLoad < boxCapacity && fish.sprite.collidesWith(boat, true) && fish.returning) {
                    score += fish.gamePoints;
                    boatLoad += fish.gamePoints;

                    lastPoints = fish.gamePoints;
                    pointsX = line.sprite.getX();
                    pointsY = line.sprite.getY();
                    showPoints = true;
                    fish.setActive(false);
                    fish.active = false;
                    fish.returning = false;


                    // On wide screens the return skips the narrow label. Either way the label
                    // shown marks the landed fish.
                    if (getWidth() >= 200) {
                        spriteBank.wideHitLabel().setVisible(true);
                        return;
                    }

                    spriteBank.narrowHitLabel().setVisible(true);
                }
                return;
            } catch (IOException ess) {

                ess.printStackTrace();
                return;
            }
        }
    }


    // a shark that bites the hook drags the boat along
    private void sharkControl(Sprite sprite, int direction, int index) {
        // Each call moves and animates one shark, then checks the lunge, bite, drag and release
        // against the hook.
        try {
            sprite.setVisible(true);
            if (direction == 1) {
                sprite.move(sharkSpeed[index], 0);
                sprite.setTransform(Sprite.TRANS_NONE);
            } else {

                sprite.move(-sharkSpeed[index], 0);
                sprite.setTransform(Sprite.TRANS_MIRROR);

            }

            sprite.setVisible(true);
            // Frames 0 to 14 loop while swimming. Frames 15 to 17 are never advanced, so the lunge
            // frame holds.
            if (sprite.getFrame() <= 14) {
                if (sprite.getFrame() != 14) {
                    sprite.nextFrame();
                } else {
                    sprite.setFrame(0);
                }
            }

            // After a bite, frames 18 to 20 play once and 21 to 29 loop.
            if (sprite.getFrame() >= 18) {
                if (sprite.getFrame() != 29) {
                    sprite.nextFrame();
                } else {
                    sprite.setFrame(21);
                }
            }

            if (hookState != 0 && !lineStolen && !bigFishCaught) {
                if (direction == 1 && hook.isVisible() && hook.getX() - sprite.getX() - sprite.getWidth() < 60
                        && hook.getX() - sprite.getX() - sprite.getWidth() > 0 && sprite.getY() < hook.getY()) {
                    sprite.setFrame(15);
                    // Lunge speed is 5 × (baseSpeed + 1) / 2: 10 px per tick on wide screens and 7
                    // otherwise.
                    sharkSpeed[index] = 5 * (baseSpeed + 1) / 2;
                }

                // A shark that has dropped below the hook gives up its lunge and returns to normal
                // speed.
                if (sprite.getY() > hook.getY() && sprite.getFrame() == 15) {
                    sprite.setFrame(0);
                    sharkSpeed[index] = baseSpeed + 1;
                }

                // A right-moving shark bites when its right edge has passed the hook's x while its
                // left edge is still short of it, above the hook. It is snapped 30 px right of the
                // anchor, and the hook upgrade is lost.
                if (direction == 1 && hook.isVisible() && hook.getX() - sprite.getX() - sprite.getWidth() < 0
                        && sprite.getY() < hook.getY() && sprite.getX() < hook.getX()) {
                    if (sprite.getFrame() < 18) {
                        sharks[index].setPosition(line.anchorX + 30 - sharks[index].getWidth() / 2, sharks[index].getY());
                        sprite.setFrame(18);
                    }

                    boatSpeed = sharkSpeed[index] = 5 * (baseSpeed + 1) / 2;
                    sharkHooked = true;
                    hook.setVisible(false);
                    hookedShark = index;
                    hookState = 3;
                    hookLevel = 0;
                    hook.setFrame(hookLevel);
                }

                // Only the shark recorded in hookedShark drags the boat.
                if (hookedShark == index && direction == 1 && boat.getX() < mapWidth - boat.getWidth() && sharkHooked) {
                    boatSpeed = sharkSpeed[index] = 5 * (baseSpeed + 1) / 2;
                    line.mode = 4;
                    moveBoatRight(boatSpeed);
                    hook.setVisible(false);
                    lastMove = 5;
                    scrollTo(viewX + boatSpeed);
                    hookState = 3;
                }

                // Mirror image of the right-moving lunge: the hook lies within 60 px to the left
                // of the shark's left edge.
                if (direction == 2 && hook.isVisible() && sprite.getX() - hook.getX() < 60 && sprite.getX() - hook.getX() > 0
                        && sprite.getY() < hook.getY()) {
                    sprite.setFrame(15);
                    sharkSpeed[index] = 5 * (baseSpeed + 1) / 2;
                }

                // A left-moving shark bites with the hook inside its span. It is snapped 30 px
                // left of the anchor, and the line enters state 4.
                if (direction == 2 && hook.isVisible() && sprite.getX() - hook.getX() < 0 && sprite.getY() < hook.getY()
                        && sprite.getX() + sprite.getWidth() > hook.getX()) {
                    if (sprite.getFrame() < 18) {
                        sharks[index].setPosition(line.anchorX - 30 - sharks[index].getWidth() / 2, sharks[index].getY());
                        sprite.setFrame(18);
                    }

                    boatSpeed = sharkSpeed[index] = 5 * (baseSpeed + 1) / 2;
                    sharkHooked = true;
                    hook.setVisible(false);
                    hookedShark = index;
                    hookState = 4;
                    hookLevel = 0;
                    hook.setFrame(hookLevel);
                }

                // The held shark drags the boat left at its own speed until the boat reaches the
                // pier.
                if (hookedShark == index && direction == 2 && boat.getX() > pier.getX() + pier.getWidth() && sharkHooked) {
                    boatSpeed = sharkSpeed[index] = 5 * (baseSpeed + 1) / 2;
                    line.mode = 6;
                    moveBoatLeft(-boatSpeed);
                    hook.setVisible(false);
                    lastMove = 2;
                    scrollTo(viewX - boatSpeed);
                    hookState = 4;
                }

                // Sharks that are not holding the line drop their lunge frame.
                if (hookedShark != index && sprite.getFrame() == 15) {
                    sprite.setFrame(0);
                }

                // the boat hit the edge of the map: the shark lets go
                if (sharkHooked && (boat.getX() >= mapWidth - boat.getWidth() || boat.getX() <= pier.getX() + pier.getWidth())) {
                    hookState = 0;
                    showBubble = true;
                    line.mode = 1;
                    shaking = true;
                    hook.setVisible(false);
                    // The release sets the boat speed to 7 regardless of screen width. sharkHooked
                    // stays set until run() clears it 5 s after the bite.
                    boatSpeed = 7;
                    sharkSpeed[index] = baseSpeed + 1;
                    if (sprite.getFrame() > 14) {
                        sprite.setFrame(0);
                    }
                }
            }
            // A theft or big fish catch makes every shark drop its lunge or bite frames.
            if ((lineStolen || bigFishCaught) && sharks[index].getFrame() >= 15) {
                sharks[index].setFrame(0);
            }
            return;
        } catch (Exception esd) {
            return;
        }
    }

    // an eel eats fish that are being reeled in
    private void eelChase(int index, Fish fish) {
        // Eels only go after fish falling back from the hook. Collisions need both sprites
        // visible, so eels hidden before level 5 cannot eat.
        if (fish.returning) {
            if (eel[index].collidesWith(fish.sprite, true)) {
                fish.setActive(false);
                fish.active = false;
                fish.returning = false;
                // The eaten fish is lost unscored, and frame 18 starts the eel's eating sequence
                // in run().
                eel[index].setFrame(18);
            }
            // A right-moving eel whose right edge is 0 to 50 px behind a fish above its bottom
            // speeds up. For example, an edge at 100 and a fish at 130 give 30.
            if (eelDir[index] == 1 && fish.sprite.getX() - eel[index].getX() - eel[index].getWidth() < 50
                    && fish.sprite.getX() - eel[index].getX() - eel[index].getWidth() > 0
                    && fish.sprite.getY() < eel[index].getY() + eel[index].getHeight()) {
                eelDir[index] = 3;
            }
            if (eelDir[index] == 2 && eel[index].getX() - fish.sprite.getX() < 50 && eel[index].getX() - fish.sprite.getX() > 0
                    && fish.sprite.getY() < eel[index].getY() + eel[index].getHeight()) {
                eelDir[index] = 4;
            }
            // If the fish is just behind a right-moving eel (0 to 40 px, measured with the fish's
            // height), the eel turns back at chase speed. The next check does the same for
            // left-moving eels.
            if ((eelDir[index] == 1 || eelDir[index] == 3) && eel[index].getX() - fish.sprite.getX() - fish.sprite.getHeight() < 40
                    && eel[index].getX() - fish.sprite.getX() - fish.sprite.getHeight() > 0
                    && fish.sprite.getY() < eel[index].getY() + eel[index].getHeight()) {
                eelDir[index] = 4;
            }
            if ((eelDir[index] == 2 || eelDir[index] == 4) && fish.sprite.getX() - eel[index].getX() - eel[index].getWidth() < 40
                    && fish.sprite.getX() - eel[index].getX() - eel[index].getWidth() > 0
                    && fish.sprite.getY() < eel[index].getY() + eel[index].getHeight()) {
                eelDir[index] = 3;
            }
        }
    }


    // bonus item on wide screens
    private void bonusWide() {
        try {

            // The sparkle is always shown. Once bonusTimer reaches 10 s, it plays to frame 8,
            // which shows the item and restarts the timer.
            spriteBank.wideBonusSparkle().setVisible(true);
            if (bonusTimer >= 10000
                    && spriteBank.wideBonusSparkle().getFrame() != 8) {
                if (spriteBank.wideBonusSparkle().getFrame() != 8) {
                    spriteBank.wideBonusSparkle().nextFrame();
                }
                if (spriteBank.wideBonusSparkle().getFrame() == 8) {
                    spriteBank.wideBonusItem().setVisible(true);
                    bonusTimer = 0;
                }
            }

            // If the item stays untouched for another 10 s, it hides and the sparkle starts over,
            // so the cycle repeats until the item is grabbed.
            if (!bonusGrabbed && bonusTimer >= 10000
                    && spriteBank.wideBonusSparkle().getFrame() == 8) {
                spriteBank.wideBonusItem().setVisible(false);
                spriteBank.wideBonusSparkle().setFrame(0);
                bonusTimer = 0;
            }

            // The hook picks the item up once. It sits just above the hook and rises at liftSpeed,
            // the same speed as the hook.
            if (hook.collidesWith(spriteBank.wideBonusItem(), true) && !bonusTaken) {
                hookMove = 2 * hookSpeed;
                liftSpeed = hookMove;
                spriteBank.wideBonusItem().setPosition(
                        hook.getX() - spriteBank.wideBonusItem().getWidth() / 4,
                        hook.getY() + liftSpeed - 25);
                bonusDropping = false;
                bonusTaken = true;
                bonusGrabbed = true;
            }

            if (bonusTaken) {
                // the item is pulled up, then falls back down past the boat
                if (!bonusDropping) {
                    // The item rises with the hook to an eighth of the screen height, 40 px on a
                    // 320 px screen, while the hook is held in the raising state.
                    if (spriteBank.wideBonusItem().getY() > getHeight() / 8) {
                        spriteBank.wideBonusItem().move(0, -liftSpeed);
                        spriteBank.wideBonusItem().setPosition(
                                hook.getX() - spriteBank.wideBonusItem().getWidth() / 4,
                                spriteBank.wideBonusItem().getY());
                    } else {
                        bonusDropping = true;
                    }
                    hookState = 2;
                }
                if (bonusDropping) {
                    // The item then falls at liftSpeed. If it reaches the bottom without touching
                    // the boat, it stays there and can be hooked again.
                    if (spriteBank.wideBonusItem().getY() + spriteBank.wideBonusItem().getHeight() >= getHeight()) {
                        spriteBank.wideBonusItem().move(0, 0);
                        bonusTaken = false;
                    } else {
                        spriteBank.wideBonusItem().move(0, liftSpeed);
                    }
                    // Landing it in the boat pays 20 coins and shows the hit label. bonusCollected
                    // then keeps the item hidden until the next level resets the flag.
                    if (spriteBank.wideBonusItem().collidesWith(boat, true)) {
                        spriteBank.wideBonusItem().setVisible(false);
                        spriteBank.wideHitLabel().setVisible(true);
                        bonusDropping = false;
                        bonusTaken = false;
                        bonusCollected = true;
                        coins += 20;
                    }
                }
            }
            if (bonusCollected) {
                spriteBank.wideBonusItem().setVisible(false);
            }
        } catch (Exception esd) {
            esd.printStackTrace();
        }
    }

    // bonus item on narrow screens
    private void bonusNarrow() {
        try {
            // Same cycle as bonusWide with the narrow sprites and a smaller offset when the item
            // is picked up.
            spriteBank.narrowBonusSparkle().setVisible(true);
            if (bonusTimer >= 10000
                    && spriteBank.narrowBonusSparkle().getFrame() != 8) {
                if (spriteBank.narrowBonusSparkle().getFrame() != 8) {
                    spriteBank.narrowBonusSparkle().nextFrame();
                }
                if (spriteBank.narrowBonusSparkle().getFrame() == 8) {
                    spriteBank.narrowBonusItem().setVisible(true);
                    bonusTimer = 0;
                }
            }

            // Unlike bonusWide(), this check ignores bonusGrabbed, since bonusNarrow never sets it.
            if (bonusTimer >= 10000
                    && spriteBank.narrowBonusSparkle().getFrame() == 8) {
                spriteBank.narrowBonusItem().setVisible(false);
                spriteBank.narrowBonusSparkle().setFrame(0);
                bonusTimer = 0;
            }

            // Unlike bonusWide, taking the item here leaves bonusTimer running.
            if (hook.collidesWith(spriteBank.narrowBonusItem(), true) && !bonusTaken) {
                hookMove = 2 * hookSpeed;
                liftSpeed = hookMove;
                spriteBank.narrowBonusItem().setPosition(
                        hook.getX() - spriteBank.narrowBonusItem().getWidth() / 4,
                        hook.getY() + liftSpeed - 18);
                bonusDropping = false;
                bonusTaken = true;
            }

            if (bonusTaken) {
                // the item is pulled up, then falls back down past the boat
                if (!bonusDropping) {
                    if (spriteBank.narrowBonusItem().getY() > getHeight() / 8) {
                        spriteBank.narrowBonusItem().move(0, -liftSpeed);
                        spriteBank.narrowBonusItem().setPosition(
                                hook.getX() - spriteBank.narrowBonusItem().getWidth() / 4,
                                spriteBank.narrowBonusItem().getY());
                    } else {
                        bonusDropping = true;
                    }
                    hookState = 2;
                }
                if (bonusDropping) {
                    if (spriteBank.narrowBonusItem().getY() + spriteBank.narrowBonusItem().getHeight() >= getHeight()) {
                        spriteBank.narrowBonusItem().move(0, 0);
                        bonusTaken = false;
                    } else {
                        spriteBank.narrowBonusItem().move(0, liftSpeed);
                    }

                    // Landing it in the boat pays the same 20 coins as on wide screens.
                    if (spriteBank.narrowBonusItem().collidesWith(boat, true)) {
                        spriteBank.narrowBonusItem().setVisible(false);
                        spriteBank.narrowHitLabel().setVisible(true);
                        bonusDropping = false;
                        bonusTaken = false;
                        bonusCollected = true;
                        coins += 20;
                    }
                }
            }
            if (bonusCollected) {
                spriteBank.narrowBonusItem().setVisible(false);
            }
        } catch (Exception esd) {
            esd.printStackTrace();
        }
    }

    // a big fish that swallows the hook
    private void bigFishControl(int index) {
        // A visible big fish loops frames 0 to 11 and swims 3 × baseSpeed / 2 px per tick, which
        // is 4 on wide screens and 3 otherwise. It turns 5 widths past the right edge or 10 widths
        // before the left edge.
        if (bigFish[index].isVisible()) {
            if (bigFish[index].getFrame() != 11) {
                bigFish[index].nextFrame();
            } else {
                bigFish[index].setFrame(0);
            }
            if (bigFish[index].getX() > mapWidth + 5 * bigFish[index].getWidth()) {
                bigFishDir[index] = 2;
            }
            if (bigFish[index].getX() < -10 * bigFish[index].getWidth()) {
                bigFishDir[index] = 1;
            }
            if (bigFishDir[index] == 1) {
                bigFish[index].move(3 * baseSpeed / 2, 0);
                bigFish[index].setTransform(Sprite.TRANS_NONE);
            }
            if (bigFishDir[index] == 2) {
                bigFish[index].move(-3 * baseSpeed / 2, 0);
                bigFish[index].setTransform(Sprite.TRANS_MIRROR);
            }
        }

        try {
            // The catch effect loops frames 0 to 11 while it is shown.
            if (catchEffect.isVisible()) {
                if (catchEffect.getFrame() != 11) {
                    catchEffect.nextFrame();
                } else {
                    catchEffect.setFrame(0);
                }
            }
            // Only one big fish catch at a time, and none while a shark holds the line.
            if (!bigFishCaught && !sharkHooked) {

                // A big fish swallows the hook when it spans the hook's x with its bottom above
                // the hook. Both directions use the same test and differ only in the effect's
                // mirroring.
                if (bigFishDir[index] == 1 && bigFish[index].getX() + bigFish[index].getWidth() > hook.getX()
                        && bigFish[index].getX() < hook.getX()
                        && bigFish[index].getY() + bigFish[index].getHeight() < hook.getY()) {
                    catchEffect.setVisible(true);
                    catchEffect.setTransform(Sprite.TRANS_NONE);
                    // The effect is centred on the fish. For example, a 60 px effect over a 50 px
                    // fish starts 5 px to its left.
                    int widthGap = catchEffect.getWidth() - bigFish[index].getWidth();
                    int heightGap = catchEffect.getHeight() - bigFish[index].getHeight();
                    catchEffect.setPosition(bigFish[index].getX() - widthGap / 2, bigFish[index].getY() - heightGap / 2);
                    bigFish[index].setVisible(false);
                    line.mode = 2;
                    bigFishCaught = true;
                    hookState = 5;
                }
                if (bigFishDir[index] == 2 && bigFish[index].getX() + bigFish[index].getWidth() > hook.getX()
                        && bigFish[index].getX() < hook.getX()
                        && bigFish[index].getY() + bigFish[index].getHeight() < hook.getY()) {
                    catchEffect.setVisible(true);
                    catchEffect.setTransform(Sprite.TRANS_MIRROR);
                    int widthGap = catchEffect.getWidth() - bigFish[index].getWidth();
                    int heightGap = catchEffect.getHeight() - bigFish[index].getHeight();
                    catchEffect.setPosition(bigFish[index].getX() - widthGap / 2, bigFish[index].getY() - heightGap / 2);
                    bigFish[index].setVisible(false);
                    line.mode = 2;
                    bigFishCaught = true;
                    hookState = 5;
                }
            }
        } catch (Exception esd) {
            esd.printStackTrace();
        }
    }

    /**
     * Static accessor for the banked total across all levels played, used from outside the canvas.
     */
    static int getTotalScore(FishingCanvas canvas) {
        return canvas.totalScore;
    }

}
