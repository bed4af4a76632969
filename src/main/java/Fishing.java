import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The MIDlet. It opens the main menu, keeps the screens that the menu opens, the sound and
 * language choices, the saved game and the gold, and pays for plays and gold by premium SMS.
 */
public final class Fishing extends MIDlet {

    /** Number and texts of the purchase messages. */
    static final String SMS_NUMBER = "6711";
    static final String TIMES_MESSAGE = "FISHING TIMES";
    static final String GOLD_MESSAGE = "FISHING GOLD";
    /** Record store whose record 1 holds the bought gold as text. */
    static final String GOLD_STORE = "fishingGold";

    Display display;
    /** 0 is English, anything else Vietnamese. */
    int langId = 1;
    boolean soundOn = true;
    MenuCanvas sunnetCanvas;
    /** The banked total of the last finished game, handed in by ExitTask. */
    int score;
    private GameState state;
    private SoundScreen soundScreen;
    private HelpScreen helpScreen;
    private HighScoreScreen highScoreScreen;

    protected void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            try {
                sunnetCanvas = new MenuCanvas(this, soundOn);
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
            display.setCurrent(sunnetCanvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }

    public MenuCanvas getSunnetCanvas() {
        return sunnetCanvas;
    }

    public void setSunnetCanvas(MenuCanvas canvas, int lang) {
        sunnetCanvas = canvas;
        canvas.setLanguage(lang);
    }

    public boolean isSound() {
        return soundScreen.getSoundChoice().getSelectedIndex() == 0;
    }

    /** The coins a new game starts with: the gold bought so far. */
    public int getMoney() {
        return readNumber(GOLD_STORE);
    }

    public int getScore() {
        return score;
    }

    public GameState getState() {
        if (state == null) {
            state = new GameState(this);
        }
        return state;
    }

    public void saveGame(int level, int language, boolean sound, int savedScore, int hookLevel, int boxLevel, int coins) {
        try {
            getState().save(level, language, sound, savedScore, hookLevel, boxLevel, coins);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Buys 150 plays for the menu canvas registered in sunnetCanvas. */
    public void buyTimes() {
        boolean paid = sendSms(SMS_NUMBER, TIMES_MESSAGE);
        if (paid) {
            int times = Integer.parseInt(sunnetCanvas.timesLeft) + 150;
            sunnetCanvas.timesLeft = Integer.toString(times);
            writeNumber("fishing2", times);
        }
        tell(paid ? "150 plays added." : "The purchase did not go through.",
                paid ? "Đã thêm 150 lượt chơi." : "Giao dịch không thành công.", sunnetCanvas);
    }

    /** Buys 1000 gold for the games started from now on. */
    public void buyGold() {
        boolean paid = sendSms(SMS_NUMBER, GOLD_MESSAGE);
        if (paid) {
            writeNumber(GOLD_STORE, getMoney() + 1000);
        }
        tell(paid ? "1000 gold added." : "The purchase did not go through.",
                paid ? "Đã nạp 1000 vàng." : "Giao dịch không thành công.", sunnetCanvas);
    }

    /**
     * Sends a text message to number; false when the phone could not send it.
     */
    boolean sendSms(String number, String text) {
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open("sms://" + number);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** Shows a message in the menu's language, then next. */
    void tell(String english, String vietnamese, Displayable next) {
        Alert alert = new Alert("", langId == 0 ? english : vietnamese, null, AlertType.INFO);
        alert.setTimeout(2000);
        display.setCurrent(alert, next);
    }

    /** Record 1 of store read as a number, 0 when the store is empty. */
    static int readNumber(String store) {
        try {
            byte[] record = readRecord(store);
            return record == null ? 0 : Integer.parseInt(new String(record));
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /** Writes value as text to record 1 of store. */
    static void writeNumber(String store, int value) {
        try {
            writeRecord(store, Integer.toString(value).getBytes());
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /** Record 1 of store, null when the store is empty. */
    static byte[] readRecord(String store) throws RecordStoreException {
        RecordStore records = RecordStore.openRecordStore(store, true);
        try {
            return records.getNumRecords() == 0 ? null : records.getRecord(1);
        } finally {
            records.closeRecordStore();
        }
    }

    /** Writes record 1 of store, creating it in an empty store. */
    static void writeRecord(String store, byte[] record) throws RecordStoreException {
        RecordStore records = RecordStore.openRecordStore(store, true);
        try {
            if (records.getNumRecords() == 0) {
                records.addRecord(record, 0, record.length);
            } else {
                records.setRecord(1, record, 0, record.length);
            }
        } finally {
            records.closeRecordStore();
        }
    }

    public SoundScreen getSoundScreen() {
        return soundScreen;
    }

    public void setSoundScreen(SoundScreen screen) {
        soundScreen = screen;
    }

    public HelpScreen getHelpScreen() {
        return helpScreen;
    }

    public void setHelpScreen(HelpScreen screen) {
        helpScreen = screen;
    }

    public HighScoreScreen getHighScoreScreen() {
        return highScoreScreen;
    }

    public void setHighScoreScreen(HighScoreScreen screen) {
        highScoreScreen = screen;
    }
}
