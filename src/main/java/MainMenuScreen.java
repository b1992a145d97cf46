/*
 * Runs the start-up sequence and the main menu, then hands off to a new GameScreen. The static
 * phase walks through 100 and 99 (two logos, 25 updates each), 11 (fade in the background and load
 * the menu art), 0 (scroll the background up and start music) and 2 (menu live). The public static
 * stage chooses the view: 7 menu, 8 help, 9 cards, 10 about, 12 exit fade, 13 game-start fade, and
 * AboutScreen and CardScreen set it back to 7 themselves. update, drawScreen and handleKey all
 * branch on these two values and forward work to the sub-screen the stage names.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MainMenuScreen extends BaseCanvas
{
    private Image background;
    private Image menuBackground;
    private Image logoImage;
    private int menuSelectIndex;
    private Image menuImage;
    /**
     * Static and taken from the constructor argument; only the value 100 loads a logo and turns
     * sound on.
     */
    private static int phase;
    private boolean settingsActive;
    /**
     * Its parity decides whether entry 3 opens the sound panel (odd) or closes it (even); code -7
     * on the menu resets it.
     */
    private int settingsToggleCount;
    /**
     * Either 0 or 1; flipped by -3 and -4 while the panel is open and applied to the sound setting
     * when entry 3 is pressed.
     */
    private int soundOption;
    /**
     * menuBaseX + 29 is the resting x of the current entry, and slides start 80 pixels to either
     * side of it.
     */
    private int menuBaseX;
    private int menuBaseY;
    private int menuX;
    private int menuY;
    private Image wordImage;
    private Image fadedWordImage;
    private Image[] actImages;
    private boolean slideFromRight;
    private boolean slideFromLeft;
    private int tickCount;
    private int idleTicks;
    private int idleFrames;
    private int act1X;
    private int act1Y;
    private int act2X;
    private int act2Y;
    private int act3X;
    private int act3Y;
    /**
     * Public and static so sub-screens can return to the menu by writing 7.
     */
    public static int stage;
    private HelpScreen helpScreen;
    private CardScreen cardScreen;
    private AboutScreen aboutScreen;
    /**
     * The background's y; it only decreases, by 3 per update in phase 0, down to screenHeight
     * minus the background height.
     */
    private int scrollY;
    /**
     * Reset to 0 on each change of stage and counted up until it reaches 250, after which the
     * target view is drawn; during phase 11 it instead counts down from 250 to 0.
     */
    private int fadeValue;
    /**
     * Alpha of the title word in tenths, from 0 to 10.
     */
    private int fadeLevel;
    /**
     * The menu is drawn and keys are taken only once this reaches 55; it is then held there.
     */
    private int frameCounter;
    private int actFrame;
    /**
     * Frame sequence for the act sprites; after the first step only indexes 1 to 5 are visited.
     */
    private int[] animFrames;
    private int actAnimIndex;
    private Player bgmPlayer;
    
    public MainMenuScreen(final int phase) {
        this.menuSelectIndex = 0;
        this.settingsActive = false;
        this.menuBaseX = 67;
        this.menuBaseY = 246;
        this.menuX = this.menuBaseX + 29;
        this.menuY = this.menuBaseY + 20;
        this.slideFromRight = false;
        this.slideFromLeft = false;
        this.idleTicks = 0;
        this.idleFrames = 0;
        this.act1X = 65;
        // The act sprites' y values start 20, 30 and 15 pixels above screenHeight and move up 3
        // per update together with the background scroll.
        this.act1Y = MainMenuScreen.screenHeight - 20;
        this.act2X = 104;
        this.act2Y = MainMenuScreen.screenHeight - 30;
        this.act3X = 142;
        this.act3Y = MainMenuScreen.screenHeight - 15;
        this.scrollY = 0;
        this.fadeValue = 250;
        this.fadeLevel = 0;
        this.frameCounter = 0;
        this.animFrames = new int[] { 0, 1, 2, 2, 1, 0 };
        System.out.println("ffffffffff");
        MainMenuScreen.stage = 7;
        this.background = loadImage("bk");
        MainMenuScreen.phase = phase;
        // Only the start-up phase 100 loads the first logo and switches sound on; initSound is
        // called after setSoundOn(true).
        if (MainMenuScreen.phase == 100) {
            this.soundOption = 1;
            setSoundOn(true);
            initSound();
            this.logoImage = loadImage("logo0");
        }
        System.out.println(new StringBuffer().append("GameStart lev = ").append(GameScreen.level).toString());
        // levels 2 to 5 start the menu on the "continue" entry
        if (GameScreen.level != 0 && GameScreen.level < 6 && GameScreen.level != 1) {
            this.menuSelectIndex = 1;
            return;
        }
        // Any level the test above rejects (0, 1, or 6 and above) is reset to 0, and the menu
        // starts on entry 0.
        GameScreen.level = 0;
        this.menuSelectIndex = 0;
    }
    
    // Returns a copy of the image whose alpha is scaled to tenths / 10.
    private static Image withAlpha(final Image image, final int tenths) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        // Each pixel keeps its colour bits; its own alpha is scaled by tenths / 10.
        for (int i = 0; i < pixels.length; ++i) {
            // Multiplying before dividing keeps precision: an alpha of 255 at 5 tenths gives 1275
            // / 10 = 127. The unsigned shift makes a top byte of 0xFF read as 255, not as a
            // negative number.
            pixels[i] = ((pixels[i] >>> 24) * tenths / 10 << 24) | (pixels[i] & 0xFFFFFF);
        }
        // Passing true makes the new image honour the scaled alpha channel.
        return Image.createRGBImage(pixels, width, height, true);
    }
    
    public final void handleKey(int keyCode) {
        // Codes go through mapKey first, so the cases compare mapped values. Keys count only in
        // phase 2, and only after frameCounter has reached 55, once the menu is on screen.
        keyCode = mapKey(keyCode);
        switch (MainMenuScreen.phase) {
            case 2: {
                if (this.frameCounter < 55) {
                    break;
                }
                switch (MainMenuScreen.stage) {
                    default: {
                        break;
                    }
                    case 7: {
                        switch (keyCode) {
                            case -7: {
                                // On the menu, -7 closes the sound panel and resets the toggle
                                // parity, so the next press of entry 3 opens it again.
                                this.settingsActive = false;
                                this.settingsToggleCount = 0;
                                break;
                            }
                            case -6:
                            case -5: {
                                switch (this.menuSelectIndex) {
                                    case 0: {
                                        System.out.println("\u65b0\u6e38\u620f=========");
                                        // New game sets GameScreen.level to 0 before the stage-13
                                        // fade; entry 1 leaves it unchanged for the GameScreen
                                        // built when that fade ends.
                                        GameScreen.level = 0;
                                        // Every entry that changes stage resets fadeValue to 0, so
                                        // drawScreen fades over the menu before the new view
                                        // appears.
                                        this.fadeValue = 0;
                                        MainMenuScreen.stage = 13;
                                        System.out.println("=====================================");
                                        break;
                                    }
                                    case 1: {
                                        this.fadeValue = 0;
                                        MainMenuScreen.stage = 13;
                                        System.out.println("\u7ee7\u7eed\u6e38\u620f=========");
                                        System.out.println("=====================================");
                                        break;
                                    }
                                    case 2: {
                                        // A fresh HelpScreen is built on every visit; the card and
                                        // about screens below are built once and reused.
                                        this.helpScreen = new HelpScreen(this.menuSelectIndex);
                                        this.fadeValue = 0;
                                        MainMenuScreen.stage = 8;
                                        System.out.println("\u6e38\u620f\u5e2e\u52a9==========");
                                        break;
                                    }
                                    case 3: {
                                        System.out.println("\u6e38\u620f\u8bbe\u7f6e========");
                                        // Odd counts open the panel and even counts close it; both
                                        // branches apply the current soundOption to the sound
                                        // setting, 0 as off and 1 as on.
                                        this.settingsToggleCount++;
                                        if (this.settingsToggleCount % 2 != 0) {
                                            this.settingsActive = true;
                                            if (this.soundOption == 0) {
                                                setSoundOn(false);
                                                System.out.println(new StringBuffer().append("Sound = ").append(isSoundOn()).toString());
                                                break;
                                            }
                                            if (this.soundOption == 1) {
                                                setSoundOn(true);
                                                System.out.println(new StringBuffer().append("Sound = ").append(isSoundOn()).toString());
                                                break;
                                            }
                                            break;
                                        }
                                        else {
                                            this.settingsActive = false;
                                            if (this.soundOption == 0) {
                                                setSoundOn(false);
                                                System.out.println(new StringBuffer().append("Sound = ").append(isSoundOn()).toString());
                                                break;
                                            }
                                            if (this.soundOption == 1) {
                                                setSoundOn(true);
                                                System.out.println(new StringBuffer().append("Sound = ").append(isSoundOn()).toString());
                                                break;
                                            }
                                            break;
                                        }
                                    }
                                    case 4: {
                                        System.out.println("\u4e50\u8c31\u56fe\u9274========");
                                        if (this.cardScreen == null) {
                                            this.cardScreen = new CardScreen(this.menuSelectIndex, -1);
                                        }
                                        else {
                                            // A reused card screen needs pickCount back at 0,
                                            // because leaving it with code -7 left the count at
                                            // -1. With an odd count, the first fire press would
                                            // hide the card instead of showing it.
                                            this.cardScreen.pickCount = 0;
                                        }
                                        this.fadeValue = 0;
                                        MainMenuScreen.stage = 9;
                                        break;
                                    }
                                    case 5: {
                                        System.out.println("about.....");
                                        if (this.aboutScreen == null) {
                                            this.aboutScreen = new AboutScreen();
                                        }
                                        this.fadeValue = 0;
                                        MainMenuScreen.stage = 10;
                                        break;
                                    }
                                    case 6: {
                                        System.out.println("\u9000\u51fa\u6e38\u620f========");
                                        this.fadeValue = 0;
                                        // Stage 12 fades out and then exits the application.
                                        MainMenuScreen.stage = 12;
                                        break;
                                    }
                                }
                                break;
                            }
                            case -4: {
                                if (!this.settingsActive) {
                                    this.slideFromRight = true;
                                    this.slideFromLeft = false;
                                    // The new entry starts 80 pixels right of its resting x, and
                                    // update slides it back 10 per tick, so the slide takes 8
                                    // updates; the index wraps from 6 to 0.
                                    this.menuX = this.menuBaseX + 29 + 80;
                                    ++this.menuSelectIndex;
                                    if (this.menuSelectIndex > 6) {
                                        this.menuSelectIndex = 0;
                                    }
                                }
                                // While the sound panel is open, -3 and -4 flip soundOption
                                // between 0 and 1 instead of moving through the menu.
                                if (this.settingsActive) {
                                    this.soundOption = (this.soundOption + 1) % 2;
                                    break;
                                }
                                break;
                            }
                            case -3: {
                                if (!this.settingsActive) {
                                    this.slideFromLeft = true;
                                    this.slideFromRight = false;
                                    // The entry starts 80 pixels left of its resting x and slides
                                    // right; the index wraps from 0 to 6.
                                    this.menuX = this.menuBaseX + 29 - 80;
                                    --this.menuSelectIndex;
                                    if (this.menuSelectIndex < 0) {
                                        this.menuSelectIndex = 6;
                                    }
                                }
                                if (this.settingsActive) {
                                    this.soundOption = (this.soundOption + 1) % 2;
                                    break;
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case 8: {
                        // In stages 8 to 10 every key goes to the open sub-screen, which returns
                        // to the menu by setting stage itself.
                        this.helpScreen.handleKey(keyCode);
                        break;
                    }
                    case 9: {
                        this.cardScreen.handleKey(keyCode);
                        break;
                    }
                    case 10: {
                        this.aboutScreen.handleKey(keyCode);
                        break;
                    }
                }
                // Any accepted key pins frameCounter at 55 so the menu stays live.
                this.frameCounter = 55;
                break;
            }
        }
    }
    
    /**
     * One counter, tickCount, serves both logo timers and the act animation. It returns true on
     * every ticks-th call and restarts from 0, so a phase switched right after a true result gets
     * a full period.
     */
    private boolean elapsed(final int ticks) {
        this.tickCount++;
        if (this.tickCount >= ticks) {
            this.tickCount = 0;
            return true;
        }
        return false;
    }
    
    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight);
        // The logos are drawn centred on white. In phases 100 and 99 stage is already 7, but
        // neither phase has a case below, so nothing else is drawn.
        if (MainMenuScreen.phase == 100 || MainMenuScreen.phase == 99) {
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(0, 0, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight);
            graphics.drawImage(this.logoImage, (MainMenuScreen.screenWidth - this.logoImage.getWidth()) / 2, (MainMenuScreen.screenHeight - this.logoImage.getHeight()) / 2, 0);
        }
        switch (MainMenuScreen.stage) {
            case 12: {
                // At 10 per frame the fade reaches 250 after 25 frames; the player is closed
                // before the application exits.
                this.fadeValue += 10;
                this.drawBackground(graphics, this.background);
                this.drawActs(graphics);
                drawFade(this.fadeValue, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight, graphics);
                if (this.fadeValue < 250) {
                    break;
                }
                if (this.bgmPlayer != null) {
                    this.bgmPlayer.close();
                }
                MMORPGMidlet.exitApp();
                break;
            }
            case 13: {
                // At 30 per frame the fade reaches 250 on the ninth frame (270). The screen is
                // then cleared, a GameScreen is stored in GameApp.game, and the menu's images,
                // player and sub-screens are released.
                this.fadeValue += 30;
                this.drawBackground(graphics, this.background);
                this.drawActs(graphics);
                drawFade(this.fadeValue, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight, graphics);
                if (this.fadeValue < 250) {
                    break;
                }
                graphics.setColor(0);
                graphics.fillRect(0, 0, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight);
                GameApp.game = new GameScreen();
                for (int i = 0; i < this.actImages.length; ++i) {
                    this.actImages[i] = null;
                }
                this.actImages = null;
                this.background = null;
                this.wordImage = null;
                this.fadedWordImage = null;
                this.menuImage = null;
                this.menuBackground = null;
                if (this.bgmPlayer != null) {
                    this.bgmPlayer.close();
                    this.bgmPlayer = null;
                }
                if (this.helpScreen != null) {
                    this.helpScreen.release();
                }
                else {
                    this.helpScreen = null;
                }
                if (this.cardScreen != null) {
                    this.cardScreen.release();
                    break;
                }
                this.cardScreen = null;
                break;
            }
            case 8: {
                // Help, cards and about share one pattern: at 20 per frame the fade reaches 260 on
                // the 13th frame, and from then on the sub-screen is drawn on top of the faded
                // menu each frame.
                this.fadeValue += 20;
                this.drawBackground(graphics, this.background);
                this.drawActs(graphics);
                drawFade(this.fadeValue, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight, graphics);
                if (this.fadeValue < 250) {
                    break;
                }
                this.helpScreen.drawScreen(graphics);
                break;
            }
            case 10: {
                this.fadeValue += 20;
                this.drawBackground(graphics, this.background);
                this.drawActs(graphics);
                drawFade(this.fadeValue, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight, graphics);
                if (this.fadeValue < 250) {
                    break;
                }
                this.aboutScreen.drawScreen(graphics);
                break;
            }
            case 9: {
                this.fadeValue += 20;
                this.drawBackground(graphics, this.background);
                this.drawActs(graphics);
                drawFade(this.fadeValue, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight, graphics);
                if (this.fadeValue < 250) {
                    break;
                }
                this.cardScreen.drawScreen(graphics);
                break;
            }
            case 7: {
                switch (MainMenuScreen.phase) {
                    case 0: {
                        this.drawBackground(graphics, this.background);
                        this.drawActs(graphics);
                        break;
                    }
                    case 11: {
                        // The background fades in as fadeValue steps from 250 down to 0 in fives
                        // over 50 frames; since 250 is a multiple of 5, the count lands exactly on
                        // 0. The acts are not drawn here because their images load only at that
                        // point.
                        this.fadeValue -= 5;
                        this.drawBackground(graphics, this.background);
                        drawFade(this.fadeValue, MainMenuScreen.screenWidth, MainMenuScreen.screenHeight, graphics);
                        if (this.fadeValue != 0) {
                            break;
                        }
                        MainMenuScreen.phase = 0;
                        this.actImages = new Image[3];
                        this.actImages[0] = loadImage("act1");
                        this.actImages[1] = loadImage("act2");
                        this.actImages[2] = loadImage("act3");
                        this.wordImage = loadImage("word");
                        this.menuBackground = loadImage("menuBk");
                        this.menuImage = loadImage("menu");
                        // The word overlay starts at fadeLevel 0, fully transparent, and update
                        // rebuilds it as the level rises.
                        this.fadedWordImage = withAlpha(this.wordImage, this.fadeLevel);
                        break;
                    }
                    case 2: {
                        final int selected = this.menuSelectIndex;
                        this.drawBackground(graphics, this.background);
                        // The same act drawing as drawActs, followed by the word overlay.
                        drawFrame(this.actImages[0], this.actFrame, this.act1X, this.act1Y, this.actImages[0].getWidth() / 3, this.actImages[0].getHeight(), 0, graphics);
                        drawFrame(this.actImages[2], this.actFrame, this.act3X, this.act3Y, this.actImages[2].getWidth() / 3, this.actImages[2].getHeight(), 0, graphics);
                        drawFrame(this.actImages[1], this.actFrame, this.act2X, this.act2Y, this.actImages[1].getWidth() / 3, this.actImages[1].getHeight(), 0, graphics);
                        graphics.drawImage(this.fadedWordImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                        // Until frameCounter reaches 55 only the scene and the word are shown;
                        // after that the menu panel is drawn at (57, 256).
                        if (this.frameCounter < 55) {
                            break;
                        }
                        this.frameCounter = 55;
                        graphics.drawImage(this.menuBackground, 57, 256, Graphics.TOP | Graphics.LEFT);
                        if (!this.settingsActive) {
                            if (this.slideFromRight) {
                                // During a slide the previous or next entry is drawn beside the
                                // current one; both wrap over the seven entries.
                                drawFrame(this.menuImage, 0, this.menuX - 70, this.menuY, this.menuImage.getWidth(), this.menuImage.getHeight() / 9, (selected + 6) % 7, graphics);
                            }
                            else if (this.slideFromLeft) {
                                drawFrame(this.menuImage, 0, this.menuX + 70, this.menuY, this.menuImage.getWidth(), this.menuImage.getHeight() / 9, (selected + 1) % 7, graphics);
                            }
                            // The menu sheet is split by height into nine bands. Entries pass
                            // their index 0 to 6 after the height, while the settings panel uses 7
                            // and the sound choice 8.
                            drawFrame(this.menuImage, 0, this.menuX, this.menuY, this.menuImage.getWidth(), this.menuImage.getHeight() / 9, selected, graphics);
                        }
                        // With the panel open, the sound marker is a quarter of the sheet's width,
                        // drawn with frame soundOption at 29 pixels right of the panel for option
                        // 0 or 44 pixels for option 1.
                        int settingsX = this.menuX;
                        if (this.settingsActive) {
                            drawFrame(this.menuImage, 0, settingsX, this.menuY, this.menuImage.getWidth(), this.menuImage.getHeight() / 9, 7, graphics);
                            if (this.soundOption == 0) {
                                settingsX += 29;
                            }
                            else {
                                settingsX += 44;
                            }
                            drawFrame(this.menuImage, this.soundOption, settingsX, this.menuY, this.menuImage.getWidth() / 4, this.menuImage.getHeight() / 9, 8, graphics);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
    
    private void drawActs(final Graphics graphics) {
        drawFrame(this.actImages[0], this.actFrame, this.act1X, this.act1Y, this.actImages[0].getWidth() / 3, this.actImages[0].getHeight(), 0, graphics);
        drawFrame(this.actImages[2], this.actFrame, this.act3X, this.act3Y, this.actImages[2].getWidth() / 3, this.actImages[2].getHeight(), 0, graphics);
        drawFrame(this.actImages[1], this.actFrame, this.act2X, this.act2Y, this.actImages[1].getWidth() / 3, this.actImages[1].getHeight(), 0, graphics);
    }
    
    private void drawBackground(final Graphics graphics, final Image image) {
        // Anchor 0 means top-left, so a negative scrollY shows a lower part of the tall
        // background.
        graphics.drawImage(image, 0, this.scrollY, 0);
    }
    
    public final void update() {
        // Each logo phase waits 25 updates; the second logo replaces the first, and the logo image
        // is dropped on entering phase 11.
        if (MainMenuScreen.phase == 100) {
            if (this.elapsed(25)) {
                this.logoImage = loadImage("logo2");
                MainMenuScreen.phase = 99;
            }
        }
        else if (MainMenuScreen.phase == 99) {
            if (this.elapsed(25)) {
                MainMenuScreen.phase = 11;
                this.logoImage = null;
            }
        }
        else {
            // Every 8 updates the act frame advances. actAnimIndex runs 1 to 5 and then resets to
            // 0, so the frames shown cycle 1, 2, 2, 1, 0, and animFrames[0] is used only before
            // the first step.
            if (this.elapsed(8)) {
                ++this.actAnimIndex;
                this.actFrame = this.animFrames[this.actAnimIndex];
                if (this.actAnimIndex >= this.animFrames.length - 1) {
                    this.actAnimIndex = 0;
                }
            }
            // Sub-screens tick only while their stage is active, while the act animation above
            // keeps running behind them.
            switch (MainMenuScreen.stage) {
                case 9: {
                    this.cardScreen.update();
                    break;
                }
                case 10: {
                    this.aboutScreen.update();
                    break;
                }
                case 8: {
                    this.helpScreen.update();
                    break;
                }
                case 7: {
                    switch (MainMenuScreen.phase) {
                        case 0: {
                            // scroll the background up until its bottom edge reaches the screen bottom
                            this.scrollY -= 3;
                            // The acts rise with the background, 3 per update, so they keep their
                            // place against it. For example, a 320-high screen and a 620-high
                            // background stop the scroll at -300 after 100 updates.
                            if (this.scrollY > MainMenuScreen.screenHeight - this.background.getHeight()) {
                                this.act1Y -= 3;
                                this.act2Y -= 3;
                                this.act3Y -= 3;
                                break;
                            }
                            this.scrollY = MainMenuScreen.screenHeight - this.background.getHeight();
                            // A failure creating or starting the player is only printed; the phase
                            // still moves to 2, so the menu appears without music.
                            try {
                                // Any earlier player is stopped and closed first, so only one is
                                // held at a time.
                                if (this.bgmPlayer != null) {
                                    this.bgmPlayer.stop();
                                    this.bgmPlayer.close();
                                }
                                this.bgmPlayer = Manager.createPlayer(ResourceLoader.getResourceStream(this.getClass(), "/SFX/4.mid"), "audio/midi");
                                // The player is told to play once and is released when replaced
                                // here or when the menu is left.
                                this.bgmPlayer.setLoopCount(1);
                                this.bgmPlayer.prefetch();
                                this.bgmPlayer.start();
                            }
                            catch (Exception cause) {
                                cause.printStackTrace();
                            }
                            MainMenuScreen.phase = 2;
                            break;
                        }
                        case 2: {
                            // fadeLevel rises on every second update and is capped at 10, which it
                            // reaches at frameCounter 20. withAlpha copies the whole word image on
                            // each rise and is no longer called once the cap is hit.
                            ++this.frameCounter;
                            if (this.frameCounter % 2 == 0) {
                                ++this.fadeLevel;
                            }
                            if (this.fadeLevel > 10) {
                                this.fadeLevel = 10;
                            }
                            else {
                                this.fadedWordImage = withAlpha(this.wordImage, this.fadeLevel);
                            }
                            // A slide moves 10 pixels per update toward the resting x, then snaps
                            // to it and ends.
                            if (this.slideFromRight) {
                                this.menuX -= 10;
                                if (this.menuX <= this.menuBaseX + 29) {
                                    this.slideFromRight = false;
                                    this.menuX = this.menuBaseX + 29;
                                }
                                break;
                            }
                            else if (this.slideFromLeft) {
                                this.menuX += 10;
                                if (this.menuX >= this.menuBaseX + 29) {
                                    this.slideFromLeft = false;
                                    this.menuX = this.menuBaseX + 29;
                                }
                                break;
                            }
                            else {
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
