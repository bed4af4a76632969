import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Form showing the best total, labelled in English when langId is 0 and in Vietnamese otherwise.
 * The best total is kept as text in record 1 of record store "fishingScore".
 */
public final class HighScoreScreen extends Form
        implements CommandListener {

    private static final String STORE = "fishingScore";

    private Fishing game;
    private Command backCommand;
    private int langId;
    private int score;

    public HighScoreScreen(Fishing game, int langId, int score) {
        super("");
        this.game = game;
        this.langId = langId;
        this.score = score;
        if (langId == 0) {
            backCommand = new Command("Back", Command.BACK, 1);
        } else {
            backCommand = new Command("Trở về", Command.BACK, 1);
        }
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Reads the best total, keeps score in its place when it is higher, and gives the best.
     */
    static int keep(int score) {
        int best = Fishing.readNumber(STORE);
        if (score > best) {
            best = score;
            Fishing.writeNumber(STORE, best);
        }
        return best;
    }

    /**
     * Keeps score as the best when it is higher, and shows the best.
     */
    public final void load() {
        append(new StringItem(langId == 0 ? "High score: " : "Điểm cao: ", Integer.toString(keep(score))));
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            game.display.setCurrent(game.getSunnetCanvas());
        }
    }
}
