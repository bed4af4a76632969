/*
 * Follows a saved round across restarts in each layout. A shop purchase is saved by leaving with
 * the first choice, and a continued round gets it back. A purchase left unsaved is lost, and a
 * banked score carries into the next round's total. Menu entry 0 starts a new game and entry 1
 * continues the saved one, and each costs a play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveTest {

    @Test
    public void savedRoundContinuesAfterRestartInEveryLayout() throws Exception {
        for (int s = 0; s < Emulator.SIZES.length; s++) {
            Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
            Emulator.choose(0);
            FishingCanvas game = play();
            // the shop mid-round: a hook upgrade of column 2 costs 20 of 40 coins
            Emulator.set(game, "coins", new Integer(40));
            // LEFT_SOFT opens the shop, two RIGHT presses reach column 2, LEFT_SOFT buys and
            // RIGHT_SOFT closes the shop.
            Emulator.press(Emulator.LEFT_SOFT);
            Emulator.press(Emulator.RIGHT, 2);
            Emulator.press(Emulator.LEFT_SOFT);
            Emulator.press(Emulator.RIGHT_SOFT);
            assertEquals(2, Emulator.getInt(game, "hookLevel"));
            leave(0);

            // The plays counter survives the restart, and only the continue takes the next play.
            MenuCanvas menu = (MenuCanvas) Emulator.restart().getSunnetCanvas();
            assertEquals("99998", menu.timesLeft);
            Emulator.choose(1);
            game = play();
            assertEquals("99997", menu.timesLeft);
            assertSaved(game);
            // a box upgrade for those 20 coins, then out without saving
            Emulator.press(Emulator.LEFT_SOFT);
            // DOWN moves to the box row, and one RIGHT plus a buy spends all 20 coins.
            Emulator.press(Emulator.DOWN);
            Emulator.press(Emulator.RIGHT);
            Emulator.press(Emulator.LEFT_SOFT);
            Emulator.press(Emulator.RIGHT_SOFT);
            assertEquals(1, Emulator.getInt(game, "boxLevel"));
            assertEquals(0, Emulator.getInt(game, "coins"));
            leave(1);

            // That purchase was never saved, so the round comes back as it was first saved.
            Emulator.choose(1);
            game = play();
            assertSaved(game);
            // "Return game" resumes the clock that the menu stopped
            Emulator.press(Emulator.RIGHT_SOFT);
            int clock = Emulator.getInt(game, "maxTime");
            Thread.sleep(300);
            assertEquals(clock, Emulator.getInt(game, "maxTime"));
            // Two DOWNs from the first entry reach that item, and FIRE takes it.
            Emulator.press(Emulator.DOWN, 2);
            Emulator.press(Emulator.FIRE);
            Thread.sleep(300);
            assertTrue(Emulator.getInt(game, "maxTime") < clock);

            // a banked round, saved and continued, counts in the next round's total
            ShopTest.endRound(game, 200);
            // Leaves the shop so that the next round starts, then saves it with choice 0.
            Emulator.press(Emulator.RIGHT_SOFT);
            leave(0);
            Emulator.choose(1);
            game = play();
            ShopTest.endRound(game, 150);
            // The 200 banked before saving plus 150 now gives 350.
            assertEquals(350, Emulator.getInt(game, "totalScore"));
            Emulator.set(game, "running", Boolean.FALSE);
        }
    }

    /**
     * Waits for the round canvas and then for the 1.8 s of loading to pass.
     */
    private static FishingCanvas play() throws Exception {
        FishingCanvas game = (FishingCanvas) Emulator.waitFor(FishingCanvas.class);
        Thread.sleep(1800);
        return game;
    }

    /** Opens the round's menu and confirms entry choice: 0 saves, 1 doesn't. */
    private static void leave(int choice) throws Exception {
        // Each DOWN moves one entry, so choice 0 stays on the first entry. The helper returns only
        // once the main menu is back.
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Emulator.DOWN, choice);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor(MenuCanvas.class);
    }

    /**
     * These are the first saved state: level 1, hook level 2 from the 20-coin buy, no box upgrade,
     * and 40 - 20 = 20 coins left.
     */
    private static void assertSaved(FishingCanvas game) throws Exception {
        assertEquals(1, Emulator.getInt(game, "level"));
        assertEquals(2, Emulator.getInt(game, "hookLevel"));
        assertEquals(0, Emulator.getInt(game, "boxLevel"));
        assertEquals(20, Emulator.getInt(game, "coins"));
    }
}
