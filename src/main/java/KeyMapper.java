/**
 * Turns the handset's key codes into the action codes that MenuCanvas, MenuScreen and
 * FishingCanvas switch on: 221 up, 222 down, 223 left, 224 right, 225 fire, -201 left soft key and
 * -202 right soft key. The arrows and select come as -1 to -5 and the soft keys as -6 and -7; the
 * digits 2, 8, 4, 6 and 5 serve as arrows and fire too.
 */
public final class KeyMapper {

    private static KeyMapper instance;

    private KeyMapper() {
    }

    public static synchronized KeyMapper getInstance() {
        if (instance == null) {
            instance = new KeyMapper();
        }
        return instance;
    }

    /**
     * Returns the action for a key code, or 0 for a key that has none.
     */
    public int getAction(int keyCode) {
        switch (keyCode) {
            case -1:
            case '2':
                return 221;
            case -2:
            case '8':
                return 222;
            case -3:
            case '4':
                return 223;
            case -4:
            case '6':
                return 224;
            case -5:
            case '5':
                return 225;
            case -6:
                return -201;
            case -7:
                return -202;
            default:
                return 0;
        }
    }
}
