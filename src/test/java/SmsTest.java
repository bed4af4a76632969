/*
 * Checks the menu's paid SMS entries against the test Connection. Unpaid purchases change nothing
 * and send nothing, paid ones add plays or gold that persist, and the key list sends the chosen
 * key and then returns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsTest {

    @Before
    public void unpaid() {
        // Connection's fields are static, so each test starts unpaid and with no recorded
        // messages.
        Connection.paid = false;
        Connection.sent.removeAllElements();
    }

    @Test
    public void unpaidPurchasesChangeNothing() throws Exception {
        Fishing game = Emulator.start(240, 320);
        MenuCanvas menu = (MenuCanvas) Emulator.current();
        // Entries 2 and 3 buy plays and gold. With no connection, each still shows an alert and
        // then returns to the menu.
        buy(2, menu);
        buy(3, menu);
        assertEquals("99999", menu.timesLeft);
        // The counter stored in fishing2 is unchanged too.
        assertEquals(99999, Fishing.readNumber("fishing2"));
        assertEquals(0, game.getMoney());
        assertEquals(0, Connection.sent.size());
    }

    @Test
    public void paidPurchasesAddPlaysAndGold() throws Exception {
        Connection.paid = true;
        Emulator.start(240, 320);
        MenuCanvas menu = (MenuCanvas) Emulator.current();
        buy(2, menu);
        // When paid, entry 2 adds 150 plays: 99999 + 150 = 100149, and this survives a restart.
        assertEquals("100149", menu.timesLeft);
        Fishing game = Emulator.restart();
        menu = (MenuCanvas) Emulator.current();
        assertEquals("100149", menu.timesLeft);
        buy(3, menu);
        assertEquals(1000, game.getMoney());
        Emulator.choose(0);
        // The 1000 gold bought in the menu becomes the new game's coins.
        assertEquals(1000, Emulator.getInt(Emulator.waitFor(FishingCanvas.class), "coins"));
        // Messages go to 6711 in order of purchase, and each text names what was bought.
        assertEquals("sms://6711 FISHING TIMES", sent(0));
        assertEquals("sms://6711 FISHING GOLD", sent(1));
        assertEquals(2, Connection.sent.size());
    }

    @Test
    public void listSendsChosenKeyAndGoesBackInEveryLayout() throws Exception {
        Connection.paid = true;
        // sent is not cleared between layouts, so layout s reads the message at index s.
        for (int s = 0; s < Emulator.SIZES.length; s++) {
            Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
            MenuCanvas menu = (MenuCanvas) Emulator.current();
            Emulator.choose(4);
            Object list = Emulator.waitFor(MenuScreen.class);
            // DOWN and FIRE pick the list's second key. After the alert the same list is back, and
            // RIGHT_SOFT returns to the same menu.
            Emulator.press(Emulator.DOWN);
            Emulator.press(Emulator.FIRE);
            Emulator.waitFor(Alert.class);
            assertEquals("sms://6711 JA2 Pikachu", sent(s));
            assertSame(list, Emulator.waitFor(MenuScreen.class));
            Emulator.press(Emulator.RIGHT_SOFT);
            assertSame(menu, Emulator.waitFor(MenuCanvas.class));
        }
        assertEquals(3, Connection.sent.size());
    }

    /** Fires a purchase entry; it tells the player, then the menu is back. */
    private static void buy(int entry, MenuCanvas menu) throws Exception {
        Emulator.choose(entry);
        Emulator.waitFor(Alert.class);
        assertSame(menu, Emulator.waitFor(MenuCanvas.class));
    }

    private static String sent(int i) {
        String[] m = (String[]) Connection.sent.elementAt(i);
        // Joins the recorded address and text with a space, the way the expected strings are
        // written.
        return m[0] + " " + m[1];
    }
}
