/*
 * Plays a new round in each screen layout. Starting it uses one play from the stored counter; the
 * test then sails the boat, casts the hook and recasts until a fish lands and scores. The canvas's
 * private fields are read and set by name through Emulator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RoundTest {

    @Test
    public void newGameSailsFishesAndScoresInEveryLayout() throws Exception {
        for (int s = 0; s < Emulator.SIZES.length; s++) {
            Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
            MenuCanvas menu = (MenuCanvas) Emulator.current();
            Emulator.choose(0);
            FishingCanvas game = (FishingCanvas) Emulator.waitFor(FishingCanvas.class);
            // Starting a game takes one play from the counter, and the same text is stored in
            // record 1 of the fishing2 store.
            assertEquals("99998", menu.timesLeft);
            RecordStore plays = RecordStore.openRecordStore("fishing2", false);
            assertEquals("99998", new String(plays.getRecord(1)));
            plays.closeRecordStore();
            assertTrue(((Boolean) Emulator.get(game, "loading")).booleanValue());
            // Loading is over within 1.8 s, the same wait that the other tests use.
            Thread.sleep(1800);
            assertTrue(!((Boolean) Emulator.get(game, "loading")).booleanValue());
            assertEquals(100, Emulator.getInt(game, "target"));

            Sprite boat = (Sprite) Emulator.get(game, "boat");
            Sprite pier = (Sprite) Emulator.get(game, "pier");
            int start = boat.getX();
            Emulator.hold(Emulator.RIGHT, 600);
            assertTrue(boat.getX() > start + 20);
            // Holding left long enough stops the boat at the pier's right edge, within 8 pixels of
            // it.
            Emulator.hold(Emulator.LEFT, 2500);
            int edge = pier.getX() + pier.getWidth();
            assertTrue("boat at " + boat.getX() + ", pier ends at " + edge,
                    boat.getX() <= edge && boat.getX() > edge - 8);

            // DOWN casts the hook (hookState 1), and a later UP gives hookState 2.
            Emulator.press(Emulator.DOWN);
            assertEquals(1, Emulator.getInt(game, "hookState"));
            Thread.sleep(300);
            Emulator.press(Emulator.UP);
            assertEquals(2, Emulator.getInt(game, "hookState"));

            int clock = Emulator.getInt(game, "maxTime");
            long end = System.currentTimeMillis() + 40000;
            // For up to 40 s, recasts whenever the hook is back in state 0, until a fish scores.
            while (Emulator.getInt(game, "score") == 0 && System.currentTimeMillis() < end) {
                if (Emulator.getInt(game, "hookState") == 0) {
                    Emulator.press(Emulator.DOWN);
                }
                Thread.sleep(100);
            }
            int score = Emulator.getInt(game, "score");
            assertTrue("no fish scored", score > 0);
            // A landed fish counts in both score and boatLoad, and the clock has counted down
            // meanwhile.
            assertEquals(score, Emulator.getInt(game, "boatLoad"));
            assertTrue(Emulator.getInt(game, "maxTime") < clock);
            // Stops the game loop before the next layout starts.
            Emulator.set(game, "running", Boolean.FALSE);
        }
    }
}
