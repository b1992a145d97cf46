/*
 * Shows a fixed page of text lines on a black screen and returns to the menu on code -7 by setting
 * MainMenuScreen.stage to 7, while codes -1 and -2 adjust a selection index and a scroll offset.
 */
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends BaseCanvas
{
    private int firstItem;
    private int lastItem;
    private int scrollStep;
    private int contentHeight;
    private int leftMargin = 15;
    private int selectedItem;
    private int scrollOffset;
    private int bottomMargin = 15;

    public final void handleKey(final int keyCode) {
        switch (keyCode) {
            case -1: {
                if (this.selectedItem > 0) {
                    --this.selectedItem;
                }
                if (this.scrollOffset > 0) {
                    this.scrollOffset -= this.scrollStep;
                    break;
                }
                break;
            }
            case -2: {
                if (this.selectedItem < this.lastItem - this.firstItem + 1) {
                    ++this.selectedItem;
                }
                // Down stops once scrollOffset + contentHeight has reached screenHeight -
                // bottomMargin; otherwise it steps and clamps. For example, with a limit of 305,
                // contentHeight 300, offset 0 and step 10, the sum 310 overshoots and the offset
                // is set to 5.
                if (this.scrollOffset + this.contentHeight >= AboutScreen.screenHeight - this.bottomMargin) {
                    break;
                }
                this.scrollOffset += this.scrollStep;
                if (this.scrollOffset + this.contentHeight > AboutScreen.screenHeight - this.bottomMargin) {
                    this.scrollOffset = AboutScreen.screenHeight - this.bottomMargin - this.contentHeight;
                    break;
                }
                break;
            }
            case -7: {
                MainMenuScreen.stage = 7;
                break;
            }
        }
    }

    /**
     * MIDP treats anchor 0 as TOP|LEFT, so each string's top-left corner sits at the given point.
     * The lines are 30 pixels apart from y 50, and the last label sits 50 pixels in from the right
     * edge and 30 up from the bottom.
     */
    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, AboutScreen.screenWidth, AboutScreen.screenHeight);
        graphics.setColor(0xFFFFFF);
        graphics.drawString("\u6e38\u620f\u5173\u4e8e", 100, 20, 0);
        graphics.drawString("\u793a\u4f8b\u79d1\u6280\u6709\u9650\u516c\u53f8", 10, 50, 0);
        graphics.drawString("www.studio.example", 10, 80, 0);
        graphics.drawString("\u5ba2\u670d\u7535\u8bdd\uff1a", 10, 110, 0);
        graphics.drawString("000-00000000", 10, 140, 0);
        graphics.drawString("\u5ba2\u670d\u90ae\u7bb1\uff1a", 10, 170, 0);
        graphics.drawString("support@studio.example", 10, 200, 0);
        graphics.drawString("\u8fd4\u56de", AboutScreen.screenWidth - 50, AboutScreen.screenHeight - 30, 0);
    }

    public final void update() {
    }
}
