/*
 * Builds a form with one text item and a Back command, both in English when langId is 0 and in
 * Vietnamese for any other value. The constructor fills the form and registers the form as its own
 * command listener, so it is ready to show as soon as it is built. Back returns the display to the
 * menu canvas that the Fishing MIDlet holds.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Form telling how the game is played, in English when langId is 0 and in Vietnamese otherwise.
 */
public final class HelpScreen extends Form
        implements CommandListener {

    /**
     * Used only in commandAction, to reach the MIDlet's display and its registered menu canvas.
     */
    private Fishing game;
    /**
     * Created in whichever language branch runs, so it is never null once the constructor ends.
     * commandAction compares commands against it by identity.
     */
    private Command backCommand;

    /**
     * langId is read only here, so changing the MIDlet's language later does not change a form
     * that has already been built.
     */
    public HelpScreen(Fishing game, int langId) {
        super("");
        this.game = game;
        // Only 0 selects English; any other number, including a negative one, gives the Vietnamese
        // text.
        if (langId == 0) {
            append(new StringItem("Help", "\nLeft and right (4, 6) sail the boat; it stops at the pier. "
                    + "Down (8) drops the hook and up (2) raises it. A fish that the hook touches is reeled up "
                    + "and falls into the boat: its points count toward the level's target and fill the load bar. "
                    + "A full boat takes no more fish: sail to the pier to unload it.\n"
                    + "When the time is up the boat docks. With the target reached the score is banked and the "
                    + "shop opens before the next level; otherwise the level is played again. After level 10 the "
                    + "game is finished.\n"
                    + "Shop (left soft key): up and down choose the hook or the box, left and right the upgrade, "
                    + "the left soft key buys it and the right soft key leaves. A better hook drops and raises "
                    + "faster and catches the bonus fish; a bigger box holds more fish.\n"
                    + "Catch the coins that rise to the boat, and the clam's pearl from level 3. Birds snatch the "
                    + "hook, sharks bite it and drag the boat from level 4, big fish swallow it from level 6, eels "
                    + "eat a reeled fish and jellyfish stun the boat from level 5.\n"
                    + "Right soft key: pause, save or leave the game."));
            // A BACK-type command with priority 1; the device decides which key or menu shows it.
            backCommand = new Command("Back", Command.BACK, 1);
        } else {
            append(new StringItem("Hướng dẫn", "\nTrái và phải (4, 6) lái thuyền; thuyền dừng ở bến. "
                    + "Xuống (8) thả lưỡi câu, lên (2) kéo lên. Con cá chạm lưỡi câu được kéo lên và rơi vào "
                    + "thuyền: điểm của nó được tính vào mục tiêu của màn và làm đầy thanh tải. Thuyền đầy không "
                    + "chứa thêm cá: hãy về bến để dỡ cá.\n"
                    + "Hết giờ thuyền vào bờ. Đạt mục tiêu thì điểm được cộng và cửa hàng mở ra trước màn sau; "
                    + "nếu không thì chơi lại màn đó. Qua màn 10 là hoàn thành trò chơi.\n"
                    + "Cửa hàng (phím mềm trái): lên và xuống chọn lưỡi câu hay thùng chứa, trái và phải chọn "
                    + "mức nâng cấp, phím mềm trái để mua, phím mềm phải để thoát. Lưỡi câu tốt hơn thả và kéo "
                    + "nhanh hơn và câu được cá thưởng; thùng lớn hơn chứa được nhiều cá hơn.\n"
                    + "Hứng những đồng tiền bay lên thuyền, và ngọc trai trong con trai từ màn 3. Chim cướp lưỡi "
                    + "câu, cá mập cắn câu và kéo thuyền từ màn 4, cá lớn nuốt lưỡi câu từ màn 6, lươn điện ăn cá "
                    + "đang kéo lên và sứa làm tê thuyền từ màn 5.\n"
                    + "Phím mềm phải: dừng, lưu hoặc thoát trò chơi."));
            backCommand = new Command("Trở về", Command.BACK, 1);
        }
        // The command has to be added before the form can deliver it to a listener.
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Every other command is ignored. The menu canvas comes from getSunnetCanvas, so it is the one
     * last registered through setSunnetCanvas or startApp.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            game.display.setCurrent(game.getSunnetCanvas());
        }
    }
}
