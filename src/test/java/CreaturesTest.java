import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class CreaturesTest {

    /**
     * Names of boolean fields on FishingCanvas, read by reflection. Only the entries at index 2
     * and 3 are asserted.
     */
    private static final String[] EVENTS = {"lineStolen", "sharkHooked", "bigFishCaught", "jellyStung", "showPoints"};

    @Test
    public void levelSevenRunsItsCreaturesInEveryLayout() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Sends stack traces printed by the game into log, so the final check can find them.
        System.setErr(new PrintStream(log, true));
        try {
            for (int s = 0; s < Emulator.SIZES.length; s++) {
                Fishing app = Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
                // Saves a game at level 7 with hook and box level 5. Menu entry 1 must then open a
                // FishingCanvas from this save, as the level assertion below shows.
                app.saveGame(7, 1, true, 0, 5, 5, 0);
                Emulator.choose(1);
                FishingCanvas game = (FishingCanvas) Emulator.waitFor(FishingCanvas.class);
                Thread.sleep(1800);
                assertEquals(7, Emulator.getInt(game, "level"));
                boolean[] seen = new boolean[EVENTS.length];
                Sprite hook = (Sprite) Emulator.get(game, "hook");
                Sprite boat = (Sprite) Emulator.get(game, "boat");
                Sprite big = ((Sprite[]) Emulator.get(game, "bigFish"))[0];
                Sprite jelly = (Sprite) Emulator.get(game, "jellyfish");
                Emulator.set(game, "bonusTimer", new Integer(10000));
                long end = System.currentTimeMillis() + 20000;
                for (int tick = 0; System.currentTimeMillis() < end; tick++) {
                    // Presses down whenever hookState is 0, so the hook keeps being dropped.
                    if (Emulator.getInt(game, "hookState") == 0) {
                        Emulator.press(Emulator.DOWN);
                    }
                    // Every 20th tick while the hook is below the boat, and until a big fish has
                    // taken it, places the big fish centred on the hook with its bottom 2 px above
                    // the hook.
                    if (!seen[2] && tick % 20 == 19 && hook.isVisible() && hook.getY() > boat.getY() + boat.getHeight()) {
                        // a big fish right above the hook, then a jellyfish at the boat
                        big.setPosition(hook.getX() - big.getWidth() / 2, hook.getY() - big.getHeight() - 2);
                    }
                    // Puts the jellyfish on the boat once, after at least 6 s of ticks.
                    if (tick == 120) {
                        jelly.setPosition(boat.getX(), boat.getY());
                        jelly.setVisible(true);
                    }
                    for (int i = 0; i < EVENTS.length; i++) {
                        // ORs each flag into seen, so a flag set in any polled tick still counts
                        // if it is cleared later.
                        seen[i] |= ((Boolean) Emulator.get(game, EVENTS[i])).booleanValue();
                    }
                    Thread.sleep(50);
                }
                assertTrue("big fish took the hook", seen[2]);
                assertTrue("jellyfish stung the boat", seen[3]);
                assertTrue("the loop still runs", Emulator.getInt(game, "maxTime") < 45000);
                // Stops the game loop before the next layout starts the MIDlet again.
                Emulator.set(game, "running", Boolean.FALSE);
            }
        } finally {
            System.setErr(err);
        }
        // Fails with the captured log if any printed text contains "Exception".
        assertTrue(log.toString(), log.toString().indexOf("Exception") < 0);
    }
}
