import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

/**
 * The saved game, kept in record 1 of record store "fishingSave". The getters hand the values to
 * FishingCanvas's constructor in the order that MenuCanvas calls them for Continue, so their names
 * don't say what they give: getTargetScore gives the language, getApp the continue flag, isPaused
 * the saved score, getSavedScore the hook level and getScore the box level.
 */
public final class GameState {

    private static final String STORE = "fishingSave";

    private final Fishing app;
    private int level;
    private int language;
    private boolean continueCheck;
    private int savedScore;
    private int hookLevel;
    private int boxLevel;
    private int money;

    GameState(Fishing app) {
        this.app = app;
    }

    void save(int level, int language, boolean continueCheck, int savedScore, int hookLevel, int boxLevel, int money)
            throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(level);
        out.writeInt(language);
        out.writeBoolean(continueCheck);
        out.writeInt(savedScore);
        out.writeInt(hookLevel);
        out.writeInt(boxLevel);
        out.writeInt(money);
        Fishing.writeRecord(STORE, bytes.toByteArray());
    }

    /**
     * Reads the saved game back; with none saved, the values of a new game.
     */
    public void prepareState() throws RecordStoreException, IOException {
        byte[] record = Fishing.readRecord(STORE);
        if (record == null) {
            level = 1;
            language = app.langId;
            continueCheck = app.soundOn;
            savedScore = 0;
            hookLevel = 0;
            boxLevel = 0;
            money = app.getMoney();
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        level = in.readInt();
        language = in.readInt();
        continueCheck = in.readBoolean();
        savedScore = in.readInt();
        hookLevel = in.readInt();
        boxLevel = in.readInt();
        money = in.readInt();
    }

    public int getLevel() {
        return level;
    }

    /** The saved language. */
    public int getTargetScore() {
        return language;
    }

    /** The saved continue flag. */
    public boolean getApp() {
        return continueCheck;
    }

    /** The saved score. */
    public int isPaused() {
        return savedScore;
    }

    /** The saved hook level. */
    public int getSavedScore() {
        return hookLevel;
    }

    /** The saved box level. */
    public int getScore() {
        return boxLevel;
    }

    public int getMoney() {
        return money;
    }
}
