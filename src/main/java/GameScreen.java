import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the game's play, which this source does not hold: it shows the level, counts
 * select as a cleared level and goes back to the main menu on the back key.
 */
public final class GameScreen extends BaseCanvas
{
    /**
     * Static so the level outlives the screen. A menu built afterwards resumes from it.
     */
    public static int level;

    public final void handleKey(int keyCode) {
        // Mapping lets key 5 count as select. -7 is not mapped, so it arrives as is.
        keyCode = mapKey(keyCode);
        switch (keyCode) {
            case -5: {
                // Every select adds one. A menu built afterwards keeps only levels 2 to 5 for
                // continue.
                ++GameScreen.level;
                break;
            }
            case -7: {
                // Phase 11 skips the logos and loads the menu's images.
                GameApp.game = new MainMenuScreen(11);
                break;
            }
        }
    }

    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        graphics.setColor(0xFFFFFF);
        // Anchor 0 counts as TOP | LEFT under MIDP.
        graphics.drawString(new StringBuffer().append("\u5173\u5361 ").append(GameScreen.level).toString(), 100, 20, 0);
        graphics.drawString("\u8fd4\u56de", GameScreen.screenWidth - 50, GameScreen.screenHeight - 30, 0);
    }

    public final void update() {
    }
}
