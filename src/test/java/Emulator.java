import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Runs the MIDlet in MicroEmulator's headless host, in this JVM and on its memory record store,
 * and presses keys the way the emulator's device does.
 */
final class Emulator {

    /** The three layouts: 200 px wide and up, 160 to 199, under 160. */
    static final int[][] SIZES = {{240, 320}, {176, 220}, {128, 160}};

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    private Emulator() {
    }

    /** Starts the MIDlet on an empty record store at the given screen size. */
    static Fishing start(int width, int height) throws Exception {
        if (MIDletBridge.getMicroEmulator() == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice",
                    Integer.toString(width), Integer.toString(height), "Fishing"});
        } else {
            ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay())
                    .setDisplayRectangle(new Rectangle(0, 0, width, height));
            ((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).deleteStores();
            restart();
        }
        return restarted();
    }

    /** Starts the MIDlet again on the same record store. */
    static Fishing restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return restarted();
    }

    /** Waits for the menu and its first paint, which sets the list that its keys walk. */
    private static Fishing restarted() throws Exception {
        waitFor(MenuCanvas.class);
        Thread.sleep(300);
        return (Fishing) MIDletBridge.getCurrentMIDlet();
    }

    /** Moves the menu's selection to entry index and fires it. */
    static void choose(int index) throws Exception {
        MenuCanvas menu = (MenuCanvas) waitFor(MenuCanvas.class);
        Thread.sleep(150);
        while (getInt(menu, "selectedIndex") != index) {
            press(DOWN);
        }
        press(FIRE);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Presses and releases a key, then gives the event queue time to deliver both. */
    static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(30);
        display().keyReleased(keyCode);
        Thread.sleep(60);
    }

    static void press(int keyCode, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            press(keyCode);
        }
    }

    /** Holds a key down for millis. */
    static void hold(int keyCode, long millis) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(millis);
        display().keyReleased(keyCode);
        Thread.sleep(60);
    }

    /** Waits up to 10 s for a screen of the given class. */
    static Object waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (type.isInstance(d)) {
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + " on screen but " + current());
    }

    /** Reads a field of the game's own classes, private ones included. */
    static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    static int getInt(Object target, String name) throws Exception {
        return ((Integer) get(target, name)).intValue();
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
