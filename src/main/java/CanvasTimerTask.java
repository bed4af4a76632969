/*
 * Drives the menu canvas animation: on each tick while the canvas is shown, it moves animFrame and
 * animStep through 0 to 10, wrapping to 0, repaints the whole canvas and asks for garbage
 * collection.
 */
import java.util.TimerTask;

final class CanvasTimerTask
        extends TimerTask {

    private final MenuCanvas canvas;

    CanvasTimerTask(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        if (canvas.isShown()) {
            if (canvas.animFrame < 10) {
                canvas.animFrame++;
            } else {
                canvas.animFrame = 0;
            }

            if (canvas.animStep < 10) {
                canvas.animStep++;
            } else {
                canvas.animStep = 0;
            }

            canvas.repaint(0, 0, canvas.getWidth(), canvas.getHeight());
            Runtime.getRuntime().gc();
        }
    }
}
