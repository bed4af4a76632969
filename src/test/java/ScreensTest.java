/*
 * Goes through the menu's Sound, Language, Help and Exit entries in each layout. It checks that
 * the sound choice rebuilds the menu and reaches the game, and that the language choice changes
 * the help text and the game's language.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ScreensTest {

    @Test
    public void soundLanguageHelpAndExitInEveryLayout() throws Exception {
        for (int s = 0; s < Emulator.SIZES.length; s++) {
            Fishing app = Emulator.start(Emulator.SIZES[s][0], Emulator.SIZES[s][1]);
            MenuCanvas menu = (MenuCanvas) Emulator.current();
            // The first pick of entry 8 leaves language 0, and Help reads in English.
            Emulator.choose(8);
            assertEquals(0, app.langId);
            assertEquals(0, Emulator.getInt(menu, "language"));
            assertTrue(help().startsWith("\nLeft and right"));

            Emulator.choose(7);
            SoundScreen sound = (SoundScreen) Emulator.waitFor(SoundScreen.class);
            assertEquals(0, sound.getSoundChoice().getSelectedIndex());
            sound.getSoundChoice().setSelectedIndex(1, true);
            // Going back from Sound builds a new MenuCanvas with sound off, while the language
            // stays 0.
            back(sound);
            MenuCanvas next = (MenuCanvas) Emulator.waitFor(MenuCanvas.class);
            assertTrue(next != menu);
            assertFalse(app.soundOn);
            Thread.sleep(200);
            assertEquals(0, Emulator.getInt(next, "language"));
            Emulator.choose(7);
            sound = (SoundScreen) Emulator.waitFor(SoundScreen.class);
            // Reopened, the screen shows the stored OFF choice.
            assertEquals("OFF", sound.getSoundChoice().getString(sound.getSoundChoice().getSelectedIndex()));
            back(sound);

            // Picking entry 8 again switches to language 1, and Help turns to Vietnamese.
            Emulator.choose(8);
            assertEquals(1, app.langId);
            assertTrue(help().startsWith("\nTrái và phải"));
            Emulator.choose(0);
            FishingCanvas game = (FishingCanvas) Emulator.waitFor(FishingCanvas.class);
            // A new game takes both settings: no sound and language 1.
            assertFalse(((Boolean) Emulator.get(game, "sound")).booleanValue());
            assertEquals(1, Emulator.getInt(game, "language"));
            Emulator.set(game, "running", Boolean.FALSE);
            // The round is stopped, and the newer menu is put back on the display by hand.
            Emulator.display().setCurrent(next);
            Emulator.waitFor(MenuCanvas.class);

            // Exit, entry 11, ends the MIDlet.
            Emulator.choose(11);
            Thread.sleep(300);
            assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Fishing);
        }
    }

    /** Opens Help, reads its text and goes back to the menu. */
    private static String help() throws Exception {
        Emulator.choose(9);
        HelpScreen help = (HelpScreen) Emulator.waitFor(HelpScreen.class);
        // The help text is the screen's first item.
        String text = ((StringItem) help.get(0)).getText();
        back(help);
        Emulator.waitFor(MenuCanvas.class);
        return text;
    }

    private static void back(Displayable screen) throws Exception {
        // Fires the screen's own back command, as pressing it would.
        Emulator.display().commandAction((Command) Emulator.get(screen, "backCommand"), screen);
    }
}
