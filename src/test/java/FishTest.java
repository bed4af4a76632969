/*
 * Checks Fish and FishingLine apart from the menu. A fish placed at a spawn point is moved by swim
 * and drift steps, and a line anchored on a rod sprite is stepped through its modes by update.
 * Each test starts the emulator at a screen size before it makes any image or sprite.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class FishTest {

    @Test
    public void fishTurnPastTheMapEdgesAndComeBackWhereTheyWereSent() throws Exception {
        Emulator.start(128, 160);
        Fish fish = new Fish(Image.createImage(40, 40), 20, 20, 2, 10, 128);
        fish.setActive(false);
        // Once deactivated the fish is not idle, and respawn makes it idle again at spawnY, here
        // 90.
        assertFalse(fish.isIdle());
        fish.spawnX = 270;
        fish.spawnY = 90;
        fish.respawn();
        assertTrue(fish.isIdle());
        assertEquals(90, fish.sprite.getY());
        fish.swim(4);
        assertEquals(1, fish.swimDir);
        fish.swim(4);
        assertEquals(2, fish.swimDir);
        // Two steps of 4 from spawnX give 270 + 4 + 4 = 278, while swimDir goes 1 and then 2.
        assertEquals(278, fish.sprite.getX());
        fish.swim(4);
        // With swimDir at 2 the fish moves back: 278 - 4 = 274.
        assertEquals(274, fish.sprite.getX());
        for (int i = 0; i < 80; i++) {
            fish.drift(4);
        }
        // After 80 drift steps it is in direction 1 again and within 10 pixels of spawnY.
        assertEquals(1, fish.swimDir);
        assertTrue(Math.abs(fish.sprite.getY() - 90) <= 10);
    }

    @Test
    public void lineAnchorFollowsTheRodAndTheEelBiteEnds() throws Exception {
        Emulator.start(240, 320);
        Sprite rod = new SpriteBank().lineWide();
        FishingLine line = new FishingLine(rod, 1, 240);
        rod.setPosition(100, 95);
        line.update();
        // The anchor sits 30 right of and 5 below the rod at (100, 95), and move shifts it by the
        // same amount.
        assertEquals(130, line.anchorX);
        assertEquals(100, line.anchorY);
        line.move(-7, 0);
        assertEquals(123, line.anchorX);
        line.setState(3);
        for (int i = 0; i < 7; i++) {
            line.update();
        }
        // State 3 falls back to mode 1 within seven updates, and a forced mode 4 sets the rod to
        // frame 31 after one update.
        assertEquals(1, line.mode);
        line.mode = 4;
        line.update();
        assertEquals(31, rod.getFrame());
    }
}
