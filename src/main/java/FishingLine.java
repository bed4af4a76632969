import javax.microedition.lcdui.game.Sprite;

/**
 * The angler with his rod (SpriteBank lineWide or lineNarrow). update plays the part of the frame
 * sequence that belongs to the mode and puts the anchor, where the hook hangs and the line is drawn
 * from, at the rod tip, which lies over the boat.
 */
public final class FishingLine {

    /**
     * Entries of the sprite's frame sequence played in each mode, first and last: 1 fishing, 2 a
     * big fish on the line, 3 after an eel bite, 4 and 6 dragged right and left by a shark, 5 the
     * target reached.
     */
    private static final int[][] MODE_ENTRIES = {
        {0, 14}, {0, 14}, {15, 24}, {25, 30}, {31, 33}, {17, 24}, {34, 36}
    };

    Sprite sprite;
    int mode;
    int anchorX;
    int anchorY;
    private final int tipX;
    private final int tipY;

    public FishingLine(Sprite sprite, int mode, int laneWidth) {
        this.sprite = sprite;
        this.mode = mode;
        tipX = laneWidth / 8;
        tipY = laneWidth / 48;
        sprite.setFrame(MODE_ENTRIES[mode][0]);
    }

    public void setState(int mode) {
        this.mode = mode;
        sprite.setFrame(MODE_ENTRIES[mode][0]);
    }

    /**
     * Advances the animation of the mode; the eel's bite plays once, then fishing goes on.
     */
    public void update() {
        int[] entries = MODE_ENTRIES[mode];
        int frame = sprite.getFrame();
        if (frame < entries[0] || frame >= entries[1]) {
            if (mode == 3 && frame == entries[1]) {
                mode = 1;
            }
            sprite.setFrame(MODE_ENTRIES[mode][0]);
        } else {
            sprite.nextFrame();
        }
        anchorX = sprite.getX() + tipX;
        anchorY = sprite.getY() + tipY;
    }

    public void move(int dx, int dy) {
        sprite.move(dx, dy);
        anchorX += dx;
        anchorY += dy;
    }
}
