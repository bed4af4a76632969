import java.util.TimerTask;

/**
 * Runs after a game has ended on its own: hands the game's banked total to the MIDlet, keeps it
 * as the high score when it is higher, and shows the menu again.
 */
final class ExitTask extends TimerTask {

    private final FishingCanvas canvas;

    ExitTask(FishingCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        Fishing app = canvas.app;
        app.score = FishingCanvas.getTotalScore(canvas);
        HighScoreScreen.keep(app.score);
        app.display.setCurrent(app.getSunnetCanvas());
    }
}
