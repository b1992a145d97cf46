/*
 * Draws on black a title, six help lines and a back label. The back key does not swap GameApp.game
 * itself: it only sets MainMenuScreen.stage to 7 and leaves the return to the menu's own stage
 * handling.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Screen that draws the keys the game handles; the back key returns to the main menu.
 */
public final class HelpScreen extends BaseCanvas
{
    private String[] lines;

    public HelpScreen(final int n) {
        this.lines = new String[] { "\u5de6/\u53f3\u952e\uff1a\u9009\u62e9\u83dc\u5355", "\u786e\u5b9a\u952e\uff1a\u8fdb\u5165\u6240\u9009\u83dc\u5355", "\u8bbe\u7f6e\u4e2d\u5de6/\u53f3\u952e\uff1a\u5207\u6362\u58f0\u97f3", "\u56fe\u9274\u4e2d\u65b9\u5411\u952e\uff1a\u9009\u62e9\u5361\u7247", "\u56fe\u9274\u4e2d\u786e\u5b9a\u952e\uff1a\u7ffb\u5f00\u5361\u7247", "\u53f3\u8f6f\u952e\uff1a\u8fd4\u56de" };
    }

    /**
     * After this, drawScreen must not run again, since it reads lines.length.
     */
    public final void release() {
        this.lines = null;
    }

    public final void handleKey(final int keyCode) {
        // Compares the raw code without mapKey, so only a key that reports -7 itself counts as
        // back.
        if (keyCode == -7) {
            MainMenuScreen.stage = 7;
        }
    }

    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, HelpScreen.screenWidth, HelpScreen.screenHeight);
        graphics.setColor(0xFFFFFF);
        graphics.drawString("\u6e38\u620f\u5e2e\u52a9", 100, 20, 0);
        for (int i = 0; i < this.lines.length; ++i) {
            // Rows sit 30 pixels apart from y 50, so the sixth line lands at y 200.
            graphics.drawString(this.lines[i], 10, 50 + i * 30, 0);
        }
        graphics.drawString("\u8fd4\u56de", HelpScreen.screenWidth - 50, HelpScreen.screenHeight - 30, 0);
    }

    public final void update() {
    }
}
