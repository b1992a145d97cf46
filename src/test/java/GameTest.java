/*
 * Runs the screens headless under MicroEmulator and checks them by reading pixels. device sets up
 * a 240 x 320 emulated device once. Before each test, midlet installs an emulator that records its
 * calls, makes a fresh MIDlet and resets width, height and level. frames steps a screen by calling
 * update and then drawScreen into an off-screen image, as GameApp's loop does, while keys go
 * straight to handleKey. MainMenuScreen.stage and the sound flag are not reset, so any test that
 * depends on them sets them itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** What each screen does and the rules it rests on, stepped frame by frame as GameApp runs them. */
public class GameTest
{
    // Colours of the placeholder images.
    private static final int LOGO0 = 0xC03030, LOGO2 = 0x30A030, BK = 0x203060, MENU_BK = 0x604020, MENU = 0xFFD700;
    private static final int MINI_CARD_BK = 0x103010, SELECT_BORDER = 0xFF4040, CARD = 0xE0E0FF;
    /**
     * Key codes as mapKey returns them, plus -7, which the screens treat as back.
     */
    private static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, BACK = -7;

    /**
     * Off-screen target the same size as the emulated display; frames draws here and pixel reads
     * from here.
     */
    private final Image screen = Image.createImage(240, 320);
    private final Graphics graphics = screen.getGraphics();
    /**
     * Names of the methods called on the recording emulator; exitEndsTheMidlet looks for
     * notifyDestroyed in this list.
     */
    private final List<String> emulatorCalls = new ArrayList<String>();
    private MMORPGMidlet midlet;

    @BeforeClass
    public static void device() {
        // Gives the emulator a display component that draws nowhere, plus J2SE input, display and
        // fonts.
        final EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        final J2SEDevice device = new J2SEDevice();
        DeviceFactory.setDevice(device);
        // Loads the resizable device description; the rectangle set next fixes it at 240 x 320, so
        // the canvas's getWidth and getHeight match the test image.
        device.init(context, "org/microemu/device/resizable/device.xml");
        ((J2SEDeviceDisplay) device.getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 240, 320));
    }

    @Before
    public void midlet() {
        // Every call on the emulator is recorded and answered with null, so notifyDestroyed ends
        // nothing and can still be checked.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
                    emulatorCalls.add(method.getName());
                    return null;
                }));
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        midlet = new MMORPGMidlet();
        MIDletBridge.setCurrentMIDlet(midlet);
        // Restored before each test because startShowsLogosThenTheMenu zeroes them.
        BaseCanvas.screenWidth = 240;
        BaseCanvas.screenHeight = 320;
        GameScreen.level = 0;
    }

    private void frames(final BaseCanvas game, final int count) {
        for (int i = 0; i < count; ++i) {
            game.update();
            game.drawScreen(graphics);
        }
    }

    private int pixel(final int x, final int y) {
        final int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is masked off so results compare directly with the plain RGB constants.
        return rgb[0] & 0xFFFFFF;
    }

    // A menu at the given level, stepped until its entries show (183 frames from the logos).
    private MainMenuScreen menu(final int level) {
        // Set before the constructor, because the constructor decides from it whether continue
        // keeps the level.
        GameScreen.level = level;
        final MainMenuScreen menu = new MainMenuScreen(100);
        // 190 frames leaves a margin past frame 183, when the entries show.
        frames(menu, 190);
        return menu;
    }

    /**
     * Sends raw codes without mapping, as GameApp.keyPressed does.
     */
    private void keys(final BaseCanvas game, final int... codes) {
        for (int code : codes) {
            game.handleKey(code);
        }
    }

    @Test
    public void startShowsLogosThenTheMenu() throws Exception {
        // Zeroed so the asserts below prove that GameApp's constructor set them from the canvas.
        BaseCanvas.screenWidth = BaseCanvas.screenHeight = 0;
        midlet.startApp();
        // Stops the loop at once; the sleep gives the thread time to leave, so the test then steps
        // the screen alone.
        midlet.destroyApp(true);
        Thread.sleep(200);
        final GameApp app = (GameApp) Display.getDisplay(midlet).getCurrent();
        assertEquals(240, BaseCanvas.screenWidth);
        assertEquals(320, BaseCanvas.screenHeight);
        // MicroEmulator lists no audio/midi among its content types
        assertFalse(BaseCanvas.isSoundOn());
        final BaseCanvas game = GameApp.game;
        assertTrue(game instanceof MainMenuScreen);
        game.drawScreen(graphics);
        assertEquals(LOGO0, pixel(120, 160));
        assertEquals(0xFFFFFF, pixel(5, 5));
        // Frame counts add up: 30 frames show the second logo, 75 fall mid-fade, 105 show the
        // background and 190 show the menu.
        frames(game, 30);
        assertEquals(LOGO2, pixel(120, 160));
        // half way through, the white has faded part of the way to the background
        frames(game, 45);
        assertTrue(pixel(5, 5) != 0xFFFFFF && pixel(5, 5) != BK);
        frames(game, 30);
        assertEquals(BK, pixel(5, 5));
        frames(game, 85);
        assertEquals(MENU_BK, pixel(60, 260));
        assertEquals(MENU, pixel(100, 270));
        // Goes through GameApp.keyPressed to the screen held in GameApp.game and reaches stage 13,
        // the same value the other tests reach by choosing new game.
        app.keyPressed(SELECT);
        assertEquals(13, MainMenuScreen.stage);
    }

    @Test
    public void keysAreIgnoredUntilTheMenuShows() {
        final MainMenuScreen menu = new MainMenuScreen(100);
        // 175 frames is before frame 183, so select leaves stage 7 and the background unchanged;
        // 10 more frames pass 183, and then select takes effect.
        frames(menu, 175);
        keys(menu, SELECT);
        assertEquals(7, MainMenuScreen.stage);
        assertEquals(BK, pixel(60, 260));
        frames(menu, 10);
        keys(menu, SELECT);
        assertEquals(13, MainMenuScreen.stage);
    }

    @Test
    public void menuEntriesSlideInAndWrapBothWays() {
        MainMenuScreen menu = menu(0);
        // One frame after right, the old entry is still sliding at x 200; ten frames later it has
        // gone.
        keys(menu, RIGHT);
        frames(menu, 1);
        assertEquals(MENU, pixel(200, 270));
        frames(menu, 10);
        assertEquals(BK, pixel(200, 270));
        // from the last entry, right slides entry 6 out as entry 0 comes in
        keys(menu, LEFT, LEFT);
        frames(menu, 10);
        keys(menu, RIGHT);
        frames(menu, 1);
        assertEquals(MENU, pixel(100, 270));
        // 0 -> 6 -> 5, the about entry; the number key 4 acts as left
        menu = menu(0);
        keys(menu, LEFT, Canvas.KEY_NUM4, SELECT);
        assertEquals(10, MainMenuScreen.stage);
        // continue is entry 1; six steps right wrap over 6 to new game, which resets the level
        menu = menu(3);
        // Traced: 1, 2, 3, 4, 5, 6, then a wrap to 0, new game, which drops the kept level 3 to 0.
        keys(menu, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, SELECT);
        assertEquals(13, MainMenuScreen.stage);
        assertEquals(0, GameScreen.level);
    }

    @Test
    public void newGameRunsAGameScreenAtLevelZero() {
        // With level 4 kept, the menu opens on continue, entry 1, so one left reaches new game.
        final MainMenuScreen menu = menu(4);
        keys(menu, LEFT, SELECT);
        assertEquals(0, GameScreen.level);
        // Set so the check below sees the menu's replacement and not a screen left over from an
        // earlier test.
        GameApp.game = menu;
        frames(menu, 9);
        assertTrue(GameApp.game instanceof GameScreen);
    }

    @Test
    public void continueRunsAGameScreenAtTheKeptLevel() {
        final MainMenuScreen menu = menu(4);
        keys(menu, SELECT);
        GameApp.game = menu;
        frames(menu, 9);
        assertTrue(GameApp.game instanceof GameScreen);
        assertEquals(4, GameScreen.level);
    }

    @Test
    public void onlyLevelsTwoToFiveAreKeptForContinue() {
        // Worked cases: 1 and 6 fall outside 2 to 5 and drop to 0, while 2 and 5 are kept.
        final int[] levels = { 1, 2, 5, 6 };
        final int[] kept = { 0, 2, 5, 0 };
        for (int i = 0; i < levels.length; ++i) {
            GameScreen.level = levels[i];
            // Only the constructor's effect on the level matters here; the object is discarded.
            new MainMenuScreen(11);
            assertEquals(kept[i], GameScreen.level);
        }
    }

    @Test
    public void helpShowsAndBackReturnsToTheMenu() {
        // Two rights from entry 0 reach entry 2, help, which sets stage 8.
        screenShowsAndBackReturns(8, RIGHT, RIGHT, SELECT);
    }

    // The keys open a screen at the given stage: it shows on black after the fade, back returns.
    private void screenShowsAndBackReturns(final int stage, final int... codes) {
        final MainMenuScreen menu = menu(0);
        keys(menu, codes);
        assertEquals(stage, MainMenuScreen.stage);
        // 13 frames let the fade finish, so the sampled point shows black.
        frames(menu, 13);
        assertEquals(0, pixel(60, 260));
        keys(menu, BACK);
        frames(menu, 1);
        assertEquals(MENU_BK, pixel(60, 260));
    }

    @Test
    public void settingsSwitchTheSound() {
        final MainMenuScreen menu = menu(0);
        // Four lefts from entry 0 reach settings: 0, 6, 5, 4, 3.
        keys(menu, LEFT, LEFT, LEFT, LEFT);
        frames(menu, 10);
        keys(menu, SELECT);
        frames(menu, 1);
        // The sound marker sits at 145, 270: it shows the menu colour while sound is on and the
        // background while it is off.
        assertTrue(BaseCanvas.isSoundOn());
        assertEquals(MENU, pixel(145, 270));
        keys(menu, RIGHT, SELECT);
        frames(menu, 1);
        assertFalse(BaseCanvas.isSoundOn());
        assertEquals(MENU_BK, pixel(145, 270));
        // After select, left and back the flag still reads off, so these keys leave it as the
        // earlier right set it.
        keys(menu, SELECT, LEFT, BACK);
        frames(menu, 1);
        assertFalse(BaseCanvas.isSoundOn());
        assertEquals(MENU_BK, pixel(145, 270));
        // after back, one select opens the panel again
        keys(menu, SELECT);
        frames(menu, 1);
        assertTrue(BaseCanvas.isSoundOn());
        assertEquals(MENU, pixel(145, 270));
    }

    @Test
    public void cardGalleryTurnsUnlockedCardsAndBackLeaves() {
        final MainMenuScreen menu = menu(0);
        // Four rights from entry 0 reach entry 4, the card gallery, where the border marks the
        // first card.
        keys(menu, RIGHT, RIGHT, RIGHT, RIGHT, SELECT);
        frames(menu, 13);
        assertEquals(MINI_CARD_BK, pixel(2, 2));
        assertEquals(SELECT_BORDER, pixel(10, 60));
        // Select on that card shows the large image; a second select turns it back to the small
        // cards.
        keys(menu, SELECT);
        frames(menu, 1);
        assertEquals(CARD, pixel(20, 10));
        keys(menu, SELECT);
        frames(menu, 1);
        assertEquals(MINI_CARD_BK, pixel(20, 10));
        keys(menu, BACK);
        assertEquals(7, MainMenuScreen.stage);
    }

    @Test
    public void cardSelectionWrapsAndWalksTheColumns() {
        final CardScreen cards = new CardScreen(4, -1);
        keys(cards, LEFT);
        frames(cards, 1);
        assertEquals(SELECT_BORDER, pixel(200, 280));
        // Left from the starting card wraps to the last cell near 200, 280; right wraps back, and
        // down moves one row to 100, 150.
        keys(cards, RIGHT, DOWN);
        frames(cards, 1);
        assertEquals(SELECT_BORDER, pixel(100, 150));
        // Two ups climb back to the start and then wrap to the last card, as left does.
        keys(cards, UP, UP);
        frames(cards, 1);
        assertEquals(SELECT_BORDER, pixel(200, 280));
    }

    @Test
    public void lockedCardIgnoresSelect() {
        final CardScreen cards = new CardScreen(4, -1);
        // The last card is locked, so select neither flips it nor counts a pick.
        keys(cards, LEFT, SELECT);
        assertFalse(cards.flipped);
        assertEquals(0, cards.pickCount);
    }

    @Test
    public void backClosesAnOpenCardBeforeLeaving() {
        // Stage is preset to 9 so the test can tell whether back changed it.
        MainMenuScreen.stage = 9;
        final CardScreen cards = new CardScreen(4, -1);
        // With a card open, the first back only closes it; the second back leaves and sets stage
        // 7.
        keys(cards, SELECT, BACK);
        assertFalse(cards.flipped);
        assertEquals(9, MainMenuScreen.stage);
        keys(cards, BACK);
        assertEquals(7, MainMenuScreen.stage);
    }

    @Test
    public void cardGalleryInAGameNeverLeaves() {
        MainMenuScreen.stage = 9;
        // Built with true, the gallery keeps stage 9 on every back.
        final CardScreen cards = new CardScreen(true);
        keys(cards, SELECT, BACK);
        assertFalse(cards.flipped);
        keys(cards, BACK, BACK);
        assertEquals(9, MainMenuScreen.stage);
        // a back with no card open leaves the next select opening one
        keys(cards, BACK, SELECT);
        assertTrue(cards.flipped);
    }

    @Test
    public void aboutShowsAndBackReturnsToTheMenu() {
        screenShowsAndBackReturns(10, LEFT, LEFT, SELECT);
    }

    @Test
    public void exitEndsTheMidlet() {
        final MainMenuScreen menu = menu(0);
        // Left from entry 0 reaches entry 6, exit; the MIDlet ends on the 25th frame and not
        // before.
        keys(menu, LEFT, SELECT);
        frames(menu, 24);
        assertFalse(emulatorCalls.contains("notifyDestroyed"));
        frames(menu, 1);
        assertTrue(emulatorCalls.contains("notifyDestroyed"));
    }
}
