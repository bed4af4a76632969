/*
 * Shows a scrolling list of names, five rows at a time, on a black full-screen canvas. Up and down
 * move the selection and wrap around at both ends. Fire sends the message "prefix key" by SMS to
 * number, then shows an alert saying whether it was sent and returns to this screen. The right
 * soft key stops the animation timer and shows the menu canvas again.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A download list: five names at a time with a wrapping selection. Fire sends "prefix key" to
 * number by SMS and tells whether it went; the right soft key goes back to the menu canvas.
 */
public final class MenuScreen
        extends Canvas {

    /**
     * Both counters are advanced by MenuTimerTask and cycle from 0 to 10.
     */
    int animFrame = 0;
    int animStep = 0;
    private final String prefix;
    private final String number;
    /**
     * names and keys are read in parallel by index, so keys must have an entry for each selectable
     * name.
     */
    private final String[] names;
    private final String[] keys;
    private final MenuCanvas canvas;
    private final Fishing game;
    /**
     * Started in the constructor and cancelled only by the right soft key.
     */
    private final Timer timer;
    /**
     * The code keeps firstVisible <= selectedIndex <= firstVisible + 4, so the selected row is
     * always on screen.
     */
    private int selectedIndex = 0;
    private int firstVisible = 0;
    private Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public MenuScreen(String prefix, String number, String[] names, String[] keys, MenuCanvas canvas, Fishing game) {
        this.prefix = prefix;
        this.number = number;
        this.names = names;
        this.keys = keys;
        this.canvas = canvas;
        this.game = game;
        setFullScreenMode(true);
        timer = new Timer();
        // Repaints are driven by this 100 ms task from the moment the screen is built, even before
        // it is shown.
        timer.schedule(new MenuTimerTask(this), 0, 100);
    }

    protected final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(textFont);
        // Each row is the font height plus a 2 px gap.
        int rowHeight = textFont.getHeight() + 2;
        // Centres a block of five rows. For example, at a height of 320 with a 14 px font, rows
        // are 16 px and the first row starts at (320 - 80) / 2 = 120.
        int y = (getHeight() - rowHeight * 5) / 2;
        for (int i = firstVisible; i < firstVisible + 5 && i < names.length; i++) {
            if (selectedIndex == i) {
                g.setColor(255, 0, 0);
            } else {
                g.setColor(0, 255, 255);
            }
            g.drawString(names[i], getWidth() / 2, y + (i - firstVisible) * rowHeight, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(255, 0, 0);
        // Drawn in the bottom-right corner as the label for the right soft key.
        g.drawString(game.langId == 0 ? "Back" : "Trở về", getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected final void keyPressed(int keyCode) {
        switch (KeyMapper.getInstance().getAction(keyCode)) {
            case 221:
                if (selectedIndex > 0) {
                    // Scrolls the window up by one when the selection sits on its top row. From
                    // index 0 the selection wraps to the last name: with 8 names it becomes 7, and
                    // firstVisible becomes 3 so the last five names show.
                    if (firstVisible == selectedIndex) {
                        firstVisible--;
                    }
                    selectedIndex--;
                } else {
                    selectedIndex = names.length - 1;
                    firstVisible = Math.max(0, names.length - 5);
                }
                break;
            case 222:
                if (selectedIndex < names.length - 1) {
                    // Scrolls the window down when the selection sits on its fifth row. From the
                    // last name it wraps back to the top.
                    if (selectedIndex == firstVisible + 4) {
                        firstVisible++;
                    }
                    selectedIndex++;
                } else {
                    selectedIndex = 0;
                    firstVisible = 0;
                }
                break;
            case 225:
                // tell shows the alert for 2 s and then returns to this screen, so the list stays
                // usable after a send.
                boolean sent = game.sendSms(number, prefix + " " + keys[selectedIndex]);
                game.tell(sent ? "The message was sent." : "The message could not be sent.",
                        sent ? "Đã gửi tin nhắn." : "Không gửi được tin nhắn.", this);
                break;
            case -202:
                // Cancelling the timer stops the repaint task, so a left screen does not keep
                // running.
                timer.cancel();
                game.display.setCurrent(canvas);
                break;
            default:
                break;
        }
        // Repaints after every key, including keys with no action.
        repaint();
    }
}
