import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One fish of FishingCanvas. FishingCanvas sets active itself while the fish hangs on the hook and
 * returning while it falls back; setActive only shows or hides the sprite. A free fish swims
 * across the map, which is twice laneWidth wide, and turns once it is past either edge.
 */
public final class Fish {

    Sprite sprite;
    /** On the hook. */
    boolean active;
    /** Falling back after being lifted. */
    boolean returning;
    /** 1 swims right, 2 swims left. */
    int swimDir = 1;
    int spawnX;
    int spawnY;
    int gamePoints;
    int laneWidth;
    private int driftTick;

    public Fish(Image image, int frameWidth, int frameHeight, int speed, int points, int laneWidth) {
        this(new Sprite(image, frameWidth, frameHeight), speed, points, laneWidth);
    }

    public Fish(Sprite sprite, int speed, int points, int laneWidth) {
        this.sprite = sprite;
        this.gamePoints = points;
        this.laneWidth = laneWidth;
    }

    public void setFrames(int[] sequence) {
        sprite.setFrameSequence(sequence);
    }

    public void setActive(boolean shown) {
        sprite.setVisible(shown);
    }

    /**
     * A hidden fish counts as not idle, so FishingCanvas brings it back.
     */
    public boolean isIdle() {
        return sprite.isVisible();
    }

    /**
     * Puts the fish back at spawnX and spawnY, shown and facing swimDir.
     */
    public void respawn() {
        face();
        sprite.setPosition(spawnX, spawnY);
        sprite.setVisible(true);
    }

    /**
     * Moves the fish step pixels along swimDir.
     */
    public void swim(int step) {
        sprite.nextFrame();
        if (swimDir == 1) {
            sprite.move(step, 0);
            if (sprite.getX() > 2 * laneWidth + sprite.getWidth()) {
                swimDir = 2;
            }
        } else {
            sprite.move(-step, 0);
            if (sprite.getX() < -2 * sprite.getWidth()) {
                swimDir = 1;
            }
        }
        face();
    }

    /**
     * Swims like swim and bobs one pixel up or down, changing every ten calls.
     */
    public void drift(int step) {
        swim(step);
        driftTick = (driftTick + 1) % 20;
        sprite.move(0, driftTick < 10 ? 1 : -1);
    }

    private void face() {
        int transform = swimDir == 1 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR;
        int x = sprite.getX();
        int y = sprite.getY();
        sprite.setTransform(transform);
        sprite.setPosition(x, y);
    }
}
