/*
 * Builds a form with an exclusive two-option sound choice, ON at index 0 and OFF at index 1,
 * labelled in English when langId is 0 and in Vietnamese otherwise. The menu canvas creates it,
 * preselects an option from the midlet's soundOn flag and shows it, and its Back command rebuilds
 * the menu and returns there.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class SoundScreen extends Form
        implements CommandListener {

    private Fishing game;
    private Command backCommand;
    private ChoiceGroup soundChoice;
    private int langId;

    public SoundScreen(Fishing game, int langId) {
        super("");
        this.game = game;
        this.langId = langId;
        if (langId == 0) {
            soundChoice = new ChoiceGroup(
                    "Sound",
                    ChoiceGroup.EXCLUSIVE);
            soundChoice.append("ON", null);
            soundChoice.append("OFF", null);
            backCommand = new Command("Back", Command.BACK, 1);
        } else {
            soundChoice = new ChoiceGroup(
                    "Âm thanh",
                    ChoiceGroup.EXCLUSIVE);
            soundChoice.append("Bật", null);
            soundChoice.append("Tắt", null);
            backCommand = new Command("Trở về", Command.BACK, 1);
        }

        append(soundChoice);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            // On Back, soundOn is taken from game.isSound() rather than from the choice on this
            // form. A new MenuCanvas is then built, which reopens the play-count store and starts
            // its own repaint timer.
            game.soundOn = game.isSound();
            try {
                game.setSunnetCanvas(new MenuCanvas(game, game.soundOn), langId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            game.langId = langId;
            game.display.setCurrent(game.getSunnetCanvas());

            Runtime.getRuntime().gc();
        }
    }

    /**
     * Exposed so the menu can preselect an option right after it builds this screen.
     */
    public final ChoiceGroup getSoundChoice() {
        return soundChoice;
    }
}
