/*
 * Walks the main menu's selection with up and down keys in each layout, reading the canvas's
 * private selectedIndex and firstVisible fields to check how the selection wraps and the list
 * scrolls.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

    @Test
    public void selectionWrapsAndScrollsInEveryLayout() throws Exception {
        for (int s = 0; s < Emulator.SIZES.length; s++) {
            Fishing game = Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
            MenuCanvas menu = (MenuCanvas) Emulator.current();
            assertEquals("99999", menu.timesLeft);
            assertEquals(Emulator.SIZES[s][0], menu.getWidth());
            // Up from the first entry wraps to the last, index 11, and scrolls so that rows 7 to
            // 11 show.
            Emulator.press(Emulator.UP);
            assertEquals(11, Emulator.getInt(menu, "selectedIndex"));
            assertEquals(7, Emulator.getInt(menu, "firstVisible"));
            Emulator.press(Emulator.DOWN);
            assertEquals(0, Emulator.getInt(menu, "selectedIndex"));
            assertEquals(0, Emulator.getInt(menu, "firstVisible"));
            for (int i = 1; i <= 11; i++) {
                // The digit 8 moves down like DOWN, and 2 moves up. Scrolling starts once the
                // selection passes index 4, which keeps firstVisible at i - 4, so selection 11
                // gives 7.
                Emulator.press(i % 2 == 0 ? Emulator.DOWN : '8');
                assertEquals(i, Emulator.getInt(menu, "selectedIndex"));
                assertEquals(Math.max(0, i - 4), Emulator.getInt(menu, "firstVisible"));
            }
            Emulator.press('2');
            assertEquals(10, Emulator.getInt(menu, "selectedIndex"));
        }
    }
}
