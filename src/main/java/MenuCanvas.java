/*
 * Runs the game's main menu. It draws a centered 240x320 background, a play-count banner and a
 * five-row scrolling window over a twelve-item list in English or Vietnamese, then acts on the
 * chosen item. The remaining play count is kept as decimal text in record 1 of the fishing2 record
 * store. The constructor seeds or loads that count, and starting a new or saved game spends one
 * play and writes the count back. A CanvasTimerTask started in the constructor repaints every 100
 * ms. keyPressed maps raw codes through KeyMapper, moves selectedIndex and firstVisible, and hands
 * the selection to activate, which switches to the game, purchase, download, sound, help,
 * high-score or exit flows.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MenuCanvas
        extends Canvas {

    private Timer timer;
    private TimerTask timerTask;
    private boolean menuVisible = true;
    /**
     * Index into currentItems of the highlighted item, 0 to 11; activate switches on it, so the
     * order of both menu arrays fixes which action runs.
     */
    private int selectedIndex = 0;
    /**
     * 0 selects English and any other value selects Vietnamese; it starts at 1, so the menu opens
     * in Vietnamese.
     */
    private int language = 1;
    /**
     * Index of the top row in the five-row window; selectedIndex is kept between firstVisible and
     * firstVisible + 4.
     */
    private int firstVisible = 0;
    /**
     * animFrame and animStep are package-visible so CanvasTimerTask can cycle them from 0 to 10 on
     * each tick.
     */
    int animFrame = 0;
    int animStep = 0;
    /**
     * Points at englishMenu or vietnameseMenu and is assigned in paint and by the language toggle,
     * so the length checks in keyPressed rely on a paint having run first.
     */
    private String[] currentItems;
    /**
     * Both menu arrays hold twelve labels in the same order, and the case numbers in activate are
     * these positions; item 8 names the other language because it switches to it.
     */
    private String[] vietnameseMenu = {"Ván mới", "Chơi tiếp", "Thêm 150 lượt chơi", "Nạp 1000 vàng", "Tải Game khác", "Tải Theme", "Nhạc chuông", "Bật/Tắt âm thanh",  "English", "Hướng dẫn", "Điểm cao", "Thoát"};
    private String[] englishMenu = {"New Game", "Continues", "Add 150 times", "Add 1000 gold", "Other Game", "Download Theme", "Ringtone", "Sound On/Off", "Tiếng Việt", "Help", "Hight Score", "Exit"};
    /**
     * gameNames and gameKeys line up by position, with 49 entries each; the number prefixes skip
     * 11, so from "12. Harry" on, a label's number is two more than its index.
     */
    private String[] gameNames={
        "1. Audition",
        "2. Pikachu",
        "3. Kim Cương",
        "4. Contra",
        "5. Fifa",
        "6. Mario",
        "7. Pacman",
        "8. Dò mìn",
        "9. Cờ vua",
        "10. Cờ tướng",
        "12. Harry",
        "13. Xếp hình",
        "14. Xếp bài",
        "15. Sudoku",
        "16. Đào vàng",
        "17. Line 98",
        "18. Không chiến",
        "19. Gấu trúc",
        "20. Nông trại",
        "21. Trồng hoa",
        "22. Nuôi thú",
        "23. Giải cứu",
        "24. Ninja",
        "25. Tàu thoát",
        "26. Doremon",
        "27. Gunbound",
        "28. Hugo",
        "29. Boom",
        "30. RobinHood",
        "31. Khi con",
        "32. Alibaba",
        "33. Cướp biển",
        "34. Xây thành",
        "35. Tank",
        "36. Bắn trái cây",
        "37. Titanic",
        "38. Cờ vây",
        "39. Cá ngựa",
        "40. Phòng thủ",
        "41. Cưa bom",
        "42. Xếp thuốc",
        "43. Boxing",
        "44. Bi sắt",
        "45. UFO",
        "46. Hứng trứng",
        "47. Seven Seas",
        "48. Tom And Jerry",
        "49. Sắc màu",
        "50. Pacman"};
    private String[] gameKeys={
        "Audition",
        "Pikachu",
        "KimCuong",
        "Contra",
        "Fifa",
        "Mario",
        "Pacman",
        "Domin",
        "Covua",
        "Cotuong",
        "Harry",
        "Xephinh",
        "Xepbai",
        "Sudoku",
        "Daovang",
        "Line9",
        "Khongchien",
        "Gautruc",
        "Nongtrai",
        "Tronghoa",
        "Nuoithu",
        "Giaicuu",
        "Ninja",
        "Tauthoat",
        "Doremon",
        "Gunbound",
        "Hugo",
        "Boom",
        "Robinhood",
        "Khicon",
        "Alibaba",
        "Cuopbien",
        "Xaythanh",
        "Tank",
        "bantraicay",
        "Titanic",
        "Covay",
        "Cangua",
        "phongthu",
        "cuabom",
        "Xepthuoc",
        "Boxing",
        "Bisat",
        "UFO",
        "SaveEgg",
        "7Seas",
        "TomJerry",
        "Sacmau",
        "Pacman"};
    /**
     * themeNames and themeKeys line up by position, 25 entries each, and go to a MenuScreen with
     * the code TH2.
     */
    private String[] themeNames={
        "1. Cute",
        "2. Love",
        "e. Sexy",
        "4. Sport",
        "5. Film",
        "6. Thiên Nhiên",
        "7. Tết Ngày lễ",
        "8. Người đẹp",
        "9. Phim hoạt hình",
        "10. Vũ khí",
        "11. Bigbang",
        "12. YouAreHandSome",
        "13. BOF",
        "14. Logo",
        "15. Kinh dị",
        "16. Game",
        "17. Cỏ 4 lá",
        "18. MU",
        "19. Chelsea",
        "20. Barca",
        "21. Baby",
        "22. Bikini",
        "23. Super Junior",
        "24. Doremon",
        "25. Pink"};
    private String[] themeKeys={
        "Cute",
        "Love",
        "Sexy",
        "Sport",
        "Film",
        "Nature",
        "TET",
        "Woman",
        "Cartoon",
        "Weapon",
        "Bigbang",
        "YouAreHandSome",
        "BOF",
        "Logo",
        "Kinhdi",
        "Game",
        "Co4la",
        "MU",
        "Chelsea",
        "Barca",
        "Baby",
        "Bikini",
        "suju",
        "Doremon",
        "Pink"};
    /**
     * ringtoneNames and ringtoneKeys line up by position, 15 entries each, and go to a MenuScreen
     * with the code HT2.
     */
    private String[] ringtoneNames={
        "1. Nhạc chế 5",
        "2. Nhạc chế 1",
        "3. Nhạc chế 2 ",
        "4. Nhạc chế 3",
        "5. Nhạc chế 4",
        "6. Top 1",
        "7. Top 2",
        "8. Top 3",
        "9. Top 4",
        "10. Top 5",
        "11. Quảng cáo 1",
        "12. Quảng cáo 2",
        "13. Quảng cáo 3",
        "14. Quảng cáo 4",
        "15. Quảng cáo 5"};
    private String[] ringtoneKeys={
        "nhacdoc5",
        "nhacdoc1",
        "nhacdoc2",
        "nhacdoc3",
        "Nhacdoc4",
        "top1",
        "top2",
        "top3",
        "top4",
        "top5",
        "quangcao1",
        "quangcao2",
        "quangcao3",
        "quangcao4",
        "quangcao5"};

    /**
     * menuFont only sets the row height used for layout; the banner and rows are drawn and
     * measured with textFont.
     */
    private Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public Fishing game;
    private boolean sound;
    /**
     * Remaining plays as decimal text, mirrored from record 1 and parsed with Integer.parseInt
     * each time a game is started.
     */
    String timesLeft;
    private RecordStore recordStore;

    /**
     * Builds a canvas with no midlet, record store or timer set.
     */
    public MenuCanvas() {
    }

    public MenuCanvas(Fishing midlet, boolean sound) throws RecordStoreException {
        // record 1 of "fishing2" holds the remaining number of plays as text
        recordStore = RecordStore.openRecordStore("fishing2", true);
        // In an empty store, addRecord returns id 1, the first id the record store hands out, so
        // later setRecord(1, ...) calls find this 99999 entry.
        if (recordStore.getNumRecords() == 0) {
            timesLeft = "99999";
            byte[] bytes = timesLeft.getBytes();
            recordStore.addRecord(bytes, 0, bytes.length);
        } else {
            // The record is read whole, so a count of any length fits.
            byte[] buffer = recordStore.getRecord(1);
            timesLeft = new String(buffer, 0, buffer.length);
        }
        // The store is closed at once and reopened on each save rather than kept open.
        recordStore.closeRecordStore();
        game = midlet;
        // The midlet's language starts matched to this canvas's default of 1.
        game.langId = language;
        this.sound = sound;
        setFullScreenMode(true);
        timer = new Timer();
        timerTask = new CanvasTimerTask(this);
        // No initial delay and a 100 ms period, so the task ticks about ten times a second from
        // construction on.
        timer.schedule(timerTask, 0, 100);
    }
    protected final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());

        // The background loads on the first paint and is reused after that; a load failure is only
        // printed.
        if (menuImage == null) {
            try {
                menuImage = Image.createImage("/menu.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The image is treated as 240x320. On a smaller screen the region is cut from the image's
        // center; on a larger one the whole image is centered. For 176x208 the region starts at
        // (32, 56) and is drawn at (0, 0); for 320x480 it starts at (0, 0) and is drawn at (40,
        // 80).
        final int width = getWidth() > 240 ? 240 : getWidth();
        final int height = getHeight() > 320 ? 320 : getHeight();

        g.drawRegion(menuImage,
                (240 - width) / 2, // Clipping the image from the left side
                (320 - height) / 2, // Clipping the image from the top
                width, // Cutting the image's width
                height, // Cutting the image's height
                Sprite.TRANS_NONE,
                Math.abs(getWidth() - Math.min(getWidth(), 240)) >> 1, // Locating the image on the left side so we will look at the center of it
                Math.abs(getHeight() - Math.min(getHeight(), 320)) >> 1, // Locating the image on the top side so we will look at the center of it
                0);

        if (menuVisible) {
            final int x = getWidth() / 2;
            // Centers a block five menuFont rows tall; on a 320-pixel-high screen with a 16-pixel
            // font, y = (320 - 80) / 2 = 120.
            int y = (getHeight() - (menuFont.getHeight() * 5)) / 2;
            if (language == 0) {
                currentItems = englishMenu;
            } else {
                currentItems = vietnameseMenu;
            }
            g.setFont(textFont);
            if (language == 0) {
                g.drawString("You have " + timesLeft + " times to play", getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawString("Bạn có " + timesLeft + " lượt chơi", getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
            }
            // Draws exactly five rows from firstVisible, so firstVisible must stay between 0 and
            // length - 5 (7 for twelve items) to keep i inside the array.
            for (int i = firstVisible; i < firstVisible + 5; i++) {
                if (selectedIndex == i) {
                    g.setColor(255, 0, 0);
                } else {
                    g.setColor(0, 255, 255);
                }
                // Each label is centered by subtracting half its textFont width. Row spacing is
                // the menuFont height times 57/56 in integer math, so a 16-pixel font gives 912 /
                // 56 = 16, and the extra pixel only appears at 56 pixels and up.
                g.drawString(currentItems[i], x - textFont.stringWidth(currentItems[i]) / 2, y + (i - firstVisible) * ((menuFont.getHeight() * 57) / 56), 0);
            }
        } else {
            g.setColor(255, 255, 255);
            g.drawString("Game here", getWidth() / 29, getHeight() / 2, 0);
        }
    }
    private Image menuImage = null;

    /**
     * Acts on the value KeyMapper returns. -203 and 225 both activate, 221 and 222 move the
     * selection, -201 shows the menu, the other listed values only repaint, and unlisted values do
     * nothing.
     */
    protected final void keyPressed(int keyCode) {
        System.out.println(keyCode);
        final int key = KeyMapper.getInstance().getAction(keyCode);
        System.out.println(key);
        System.out.println(-201);
        switch (key) {
            case -201:
                this.menuVisible = true;
                this.repaint();
                break;
            case 221:
                // move the selection up, wrapping to the last item
                if (selectedIndex > 0) {
                    // Scrolls up only when the selection sits on the top visible row; wrapping
                    // from item 0 jumps to item 11, with rows 7 to 11 shown.
                    if (firstVisible == selectedIndex) {
                        firstVisible--;
                    }
                    selectedIndex--;
                } else {
                    selectedIndex = currentItems.length - 1;
                    firstVisible = currentItems.length - 5;
                }
                this.repaint();
                break;
            case -202:
                this.repaint();
                break;
            case -203:
                this.activate();
                this.repaint();
                break;
            case 223:
                this.repaint();
                break;

            case 222:
                // move the selection down, wrapping to the first item
                if (selectedIndex < currentItems.length - 1) {
                    // Scrolls down only when leaving the bottom visible row; with firstVisible 0
                    // and selectedIndex 4, down gives firstVisible 1 and selectedIndex 5.
                    if (selectedIndex == firstVisible + 4) {
                        firstVisible++;
                    }
                    selectedIndex++;
                } else {
                    selectedIndex = 0;
                    firstVisible = 0;
                }
                this.repaint();
                break;

            case 225:
                this.activate();
                this.repaint();
                break;

            case 224:
                this.repaint();
                break;
        }
    }

    /**
     * Acts only while the menu is visible; the case numbers are positions in the twelve-item menu
     * and are the same in both languages.
     */
    private void activate() {
        if (menuVisible) {
            switch (selectedIndex) {
                case 0:
                    // A new game needs at least one play left, so at zero this item does nothing.
                    // The reduced count is saved before the game canvas is built, so an exception
                    // while building still leaves the play spent.
                    if (Integer.parseInt(timesLeft) > 0) {
                        timesLeft = Integer.toString(Integer.parseInt(timesLeft) - 1);

                        try {
                            recordStore = RecordStore.openRecordStore("fishing2", true);
                            byte[] bytes = timesLeft.getBytes();
                            recordStore.setRecord(1, bytes, 0, bytes.length);
                            recordStore.closeRecordStore();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // In the order case 1 passes them (level, language, sound, score, hook
                            // level, box level, money), a new game gets level 1, this menu's
                            // language, the sound flag, three zeros and the midlet's current
                            // money.
                            FishingCanvas canvas = new FishingCanvas(game, 1, language, sound, 0, 0, 0, game.getMoney());
                            canvas.startGame();
                            // Garbage is collected between startGame and startLoop, presumably to
                            // free memory before the game loop begins on limited-heap devices.
                            Runtime.getRuntime().gc();
                            // The canvas becomes current only after startGame and startLoop have
                            // both run.
                            canvas.startLoop();
                            game.display.setCurrent(canvas);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
                case 1:
                    if (Integer.parseInt(timesLeft) > 0) {
                        timesLeft = Integer.toString(Integer.parseInt(timesLeft) - 1);

                        try {
                            recordStore = RecordStore.openRecordStore("fishing2", true);
                            byte[] bytes = timesLeft.getBytes();
                            recordStore.setRecord(1, bytes, 0, bytes.length);
                            recordStore.closeRecordStore();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // prepareState is called before any of the saved values are read;
                            // continuing also spends one play, saved first as in case 0.
                            game.getState().prepareState();
                            FishingCanvas canvas = new FishingCanvas(game, game.getState().getLevel(), game.getState().getLanguage(), game.getState().isSound(), game.getState().getSavedScore(), game.getState().getHookLevel(), game.getState().getBoxLevel(), game.getState().getMoney());
                            canvas.startGame();
                            Runtime.getRuntime().gc();
                            canvas.startLoop();
                            game.display.setCurrent(canvas);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
                case 2:
                    // Cases 2 and 3 give the midlet this canvas as sunnetCanvas before the
                    // purchase call.
                    game.sunnetCanvas = this;
                    game.buyTimes();
                    break;
                case 3:
                    game.sunnetCanvas = this;
                    game.buyGold();
                    break;
                case 4:
                    // Cases 4 to 6 open a MenuScreen over the game, theme or ringtone lists, each
                    // with its own code and the shared 6711, passing this canvas and the midlet
                    // along.
                    Display.getDisplay(game).setCurrent(new MenuScreen("JA2", "6711", gameNames, gameKeys, this, game));
                    break;
                case 5:
                    Display.getDisplay(game).setCurrent(new MenuScreen("TH2", "6711", themeNames, themeKeys, this, game));
                    break;
                case 6:
                    Display.getDisplay(game).setCurrent(new MenuScreen("HT2", "6711", ringtoneNames, ringtoneKeys, this, game));
                    break;
                case 7:
                    // A new sound screen is built each time; index 1 (OFF) is preselected when
                    // soundOn is false and index 0 (ON) otherwise.
                    game.setSoundScreen(new SoundScreen(game, game.langId));
                    if (!game.soundOn) {
                        game.getSoundScreen().getSoundChoice().setSelectedIndex(1, true);
                    } else {
                        game.getSoundScreen().getSoundChoice().setSelectedIndex(0, true);
                    }
                    game.display.setCurrent(game.getSoundScreen());
                    Runtime.getRuntime().gc();
                    break;
                case 8:
                    // Switches between Vietnamese (1) and English (0), updating the midlet's
                    // langId and currentItems together; selectedIndex stays put, and the repaint
                    // in keyPressed shows the new labels.
                    if (this.language == 1) {
                        language = 0;
                        game.langId = 0;
                        currentItems = englishMenu;
                    } else {
                        language = 1;
                        game.langId = 1;
                        currentItems = vietnameseMenu;
                    }
                    Runtime.getRuntime().gc();
                    break;


                case 10:
                    // The high-score screen takes the midlet's current score and is loaded before
                    // it is shown; a load failure is printed and the screen is shown anyway.
                    game.setHighScoreScreen(new HighScoreScreen(game, game.langId, game.getScore()));
                    try {
                        game.getHighScoreScreen().load();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    game.display.setCurrent(game.getHighScoreScreen());
                    Runtime.getRuntime().gc();
                    break;

                case 9:
                    // tro giup
                    try {
                        // A construction failure is only printed, and the display still switches
                        // to whatever getHelpScreen returns.
                        game.setHelpScreen(new HelpScreen(game, game.langId));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    game.display.setCurrent(game.getHelpScreen());
                    Runtime.getRuntime().gc();
                    break;

                case 11:
                    //thoát
                    game.exit();
                    break;
            }
        }
    }

    /**
     * Changes only this canvas's language; unlike case 8 it leaves game.langId alone, and
     * currentItems follows on the next paint.
     */
    public final void setLanguage(int lang) {
        language = lang;
    }
}
