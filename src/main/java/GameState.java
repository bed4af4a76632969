import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

/**
 * The saved game, kept in record 1 of record store "fishingSave". MenuCanvas hands the values to
 * FishingCanvas's constructor for Continue.
 */
public final class GameState {

    private static final String STORE = "fishingSave";

    private final Fishing app;
    private int level;
    private int language;
    private boolean sound;
    private int savedScore;
    private int hookLevel;
    private int boxLevel;
    private int money;

    GameState(Fishing app) {
        this.app = app;
    }

    void save(int level, int language, boolean sound, int savedScore, int hookLevel, int boxLevel, int money)
            throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(level);
        out.writeInt(language);
        out.writeBoolean(sound);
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
            sound = app.soundOn;
            savedScore = 0;
            hookLevel = 0;
            boxLevel = 0;
            money = app.getMoney();
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        level = in.readInt();
        language = in.readInt();
        sound = in.readBoolean();
        savedScore = in.readInt();
        hookLevel = in.readInt();
        boxLevel = in.readInt();
        money = in.readInt();
    }

    public int getLevel() {
        return level;
    }

    /** The saved language. */
    public int getLanguage() {
        return language;
    }

    /** The saved sound setting. */
    public boolean isSound() {
        return sound;
    }

    /** The saved score. */
    public int getSavedScore() {
        return savedScore;
    }

    /** The saved hook level. */
    public int getHookLevel() {
        return hookLevel;
    }

    /** The saved box level. */
    public int getBoxLevel() {
        return boxLevel;
    }

    public int getMoney() {
        return money;
    }
}
