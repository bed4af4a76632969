/*
 * Drives the end of a round and the shop between rounds. endRound forces a short clock so that the
 * boat docks and the shop opens; the tests then check purchases, refusals, the next level, a
 * missed target and a finished game. newGame, endRound and leave are shared steps, and SaveTest
 * also calls endRound. Fields are read and set by name through Emulator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ShopTest {

    /** Starts a new game from the menu and waits until loading is over. */
    private static FishingCanvas newGame() throws Exception {
        Emulator.choose(0);
        FishingCanvas c = (FishingCanvas) Emulator.waitFor(FishingCanvas.class);
        // Loading must end within 5 s.
        await(c, "loading", false, 5000);
        return c;
    }

    private static void await(Object o, String field, boolean value, long ms) throws Exception {
        // Polls every 20 ms while the field still holds the opposite value, and fails once ms have
        // passed. The field must hold a Boolean.
        for (long end = System.currentTimeMillis() + ms; Emulator.get(o, field).equals(Boolean.valueOf(!value));) {
            assertTrue(field + " never became " + value, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Ends the round after 100 ms with the given score and waits for the docking to open the shop. */
    static void endRound(FishingCanvas c, int score) throws Exception {
        // The score is set first, so the round closes with that score.
        Emulator.set(c, "score", new Integer(score));
        // the game thread may overwrite the clock with its own tick: retry until docking begins
        while (!is(c, "dock") && !is(c, "shop")) {
            Emulator.set(c, "maxTime", new Integer(100));
            Thread.sleep(250);
        }
        // The 100 ms clock must lead to docking before the shop appears. The shop then opens
        // within 4.5 s, and docking is over by that time.
        assertFalse(is(c, "shop"));
        await(c, "shop", true, 4500);
        assertFalse(is(c, "dock"));
    }

    private static boolean is(Object o, String field) throws Exception {
        return ((Boolean) Emulator.get(o, field)).booleanValue();
    }

    private static int i(Object o, String field) throws Exception {
        return Emulator.getInt(o, field);
    }

    /** Leaves the shop and checks the new round: cleared, scene rebuilt, clock running. */
    private static void leave(FishingCanvas c, int level, int maxTime) throws Exception {
        // RIGHT_SOFT closes the shop and starts the next round at once.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertFalse(is(c, "shop"));
        assertEquals(level, i(c, "level"));
        assertEquals(0, i(c, "score"));
        assertNotNull(Emulator.get(c, "scene"));
        int t = i(c, "maxTime");
        // The clock starts at the level's full time, less at most 1 s already spent; for 60000
        // that means a value between 59001 and 60000.
        assertTrue("maxTime " + t, t <= maxTime && t > maxTime - 1000);
        Thread.sleep(300);
        // A clock that is still falling 300 ms later shows that the loop runs again.
        assertTrue("game loop stopped", i(c, "maxTime") < t);
    }

    @Test
    public void buyRefuseAndNextLevelInEveryLayout() throws Exception {
        // Each layout ends a different level, and level from[s] + 1 must then start with time[s];
        // for example, level 1 leads to level 2 with 60000 ms.
        int[] from = {1, 3, 7};
        int[] time = {60000, 90000, 120000};
        for (int s = 0; s < Emulator.SIZES.length; s++) {
            Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
            FishingCanvas c = newGame();
            assertEquals(100, i(c, "target"));
            Emulator.set(c, "level", new Integer(from[s]));
            Emulator.set(c, "totalScore", new Integer(30));
            // A score of 400 passes the target, so the round banks 30 + 400 = 430 and the shop
            // shows on the same canvas.
            endRound(c, 400);
            assertFalse(is(c, "targetMissed"));
            assertFalse(is(c, "finished"));
            assertEquals(430, i(c, "totalScore"));
            assertSame(c, Emulator.current());

            Emulator.set(c, "coins", new Integer(50));
            // DOWN picks the box row and two RIGHTs pick column 2; that buy costs 40 of the 50
            // coins.
            Emulator.press(Emulator.DOWN);
            Emulator.press(Emulator.RIGHT, 2);
            Emulator.press(Emulator.LEFT_SOFT);
            assertEquals(2, i(c, "boxLevel"));
            assertEquals(50 - 40, i(c, "coins"));
            // Column 3 costs more than the 10 coins left, so that buy is refused.
            Emulator.press(Emulator.RIGHT);
            Emulator.press(Emulator.LEFT_SOFT);
            assertEquals(3, i(c, "shopColumn"));
            // nor the top box, at 150
            Emulator.press(Emulator.RIGHT, 2);
            Emulator.press(Emulator.LEFT_SOFT);
            assertEquals(2, i(c, "boxLevel"));
            assertEquals(10, i(c, "coins"));
            assertEquals(0, i(c, "hookLevel"));
            // Buying changes neither the hook nor the level while the shop is open.
            assertEquals(from[s], i(c, "level"));
            assertTrue(is(c, "shop"));

            leave(c, from[s] + 1, time[s]);
            assertEquals(2, i(c, "boxLevel"));
            // Box level 2 gives a capacity of 120 in the new round.
            assertEquals(120, i(c, "boxCapacity"));
        }
    }

    @Test
    public void missedTargetPlaysTheLevelAgain() throws Exception {
        Emulator.start(176, 220);
        // The first level's target is 100, so a score of 60 misses it.
        FishingCanvas c = newGame();
        endRound(c, 60);
        assertTrue(is(c, "targetMissed"));
        // A missed round replays its level with 60000 ms and banks nothing.
        leave(c, 1, 60000);
        assertEquals(0, i(c, "totalScore"));

        Emulator.set(c, "level", new Integer(3));
        endRound(c, 100);
        // Level 3 has a target of 150, so 100 misses it, and level 3 is played again with 60000
        // ms.
        assertEquals(150, i(c, "target"));
        assertTrue(is(c, "targetMissed"));
        leave(c, 3, 60000);
    }

    @Test
    public void finishedGameSetsTheHighScore() throws Exception {
        Fishing game = Emulator.start(240, 320);
        // A score of 700 finishes the game and becomes the high score.
        finish(game, 700);

        // left without opening High Score
        game = Emulator.restart();
        // After a restart the game's own score is back to 0, while the stored high score stays,
        // however often it is read.
        assertEquals(0, game.getScore());
        assertEquals("700", highScore());
        assertEquals("700", highScore());

        // A lower total of 300 leaves 700 in place, both before and after another restart.
        finish(game, 300);
        assertEquals("700", highScore());
        Emulator.restart();
        assertEquals("700", highScore());
    }

    /** Plays level 10 to its end with the given score and checks the way back to the menu. */
    private static void finish(Fishing game, int score) throws Exception {
        FishingCanvas c = newGame();
        // Level 10 is the last, so ending it sets finished instead of opening the shop.
        Emulator.set(c, "level", new Integer(10));
        endRound(c, score);
        assertTrue(is(c, "finished"));
        // A new game starts its total at 0, so the total equals this round's score.
        assertEquals(score, i(c, "totalScore"));
        await(c, "running", false, 1000);
        long stopped = System.currentTimeMillis();
        Thread.sleep(1000);
        assertSame(c, Emulator.current());
        Emulator.waitFor(MenuCanvas.class);
        long waited = System.currentTimeMillis() - stopped;
        // The finished canvas stays shown for at least 1.8 s after its loop stops, and the menu
        // follows within 3.5 s.
        assertTrue("menu after " + waited + " ms", waited >= 1800 && waited < 3500);
        assertEquals(score, game.getScore());
    }

    /** Opens High Score from the menu, reads the best total and goes back to the menu. */
    private static String highScore() throws Exception {
        Emulator.choose(10);
        HighScoreScreen hs = (HighScoreScreen) Emulator.waitFor(HighScoreScreen.class);
        // The screen holds one item, the best total.
        assertEquals(1, hs.size());
        Emulator.display().commandAction((Command) Emulator.get(hs, "backCommand"), hs);
        // The text is read after going back, from the screen object kept here.
        return ((StringItem) hs.get(0)).getText();
    }
}
