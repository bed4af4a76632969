/*
 * Ticks the MenuScreen animation: while that screen is shown, each run moves animFrame and
 * animStep through 0 to 10, wrapping to 0, and then repaints the whole screen.
 */
import java.util.TimerTask;

final class MenuTimerTask
        extends TimerTask {

    private final MenuScreen menu;

    MenuTimerTask(MenuScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        if (menu.isShown()) {
            if (menu.animFrame < 10) {
                menu.animFrame++;
            } else {
                menu.animFrame = 0;
            }

            if (menu.animStep < 10) {
                menu.animStep++;
            } else {
                menu.animStep = 0;
            }

            menu.repaint(0, 0, menu.getWidth(), menu.getHeight());
        }
    }
}
