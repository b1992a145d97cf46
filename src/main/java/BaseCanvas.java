import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

/**
 * Base of every screen. GameApp draws the screen that runs and hands it the keys; the helpers here
 * load and draw the images and keep the sound flag.
 */
public abstract class BaseCanvas
{
    public static int screenWidth;
    public static int screenHeight;
    private static boolean soundOn;

    public abstract void handleKey(final int keyCode);

    public abstract void drawScreen(final Graphics graphics);

    public abstract void update();

    /**
     * Loads "/" + name + ".png" from the jar root. A file that can't be read gives null, not an
     * exception, so every caller must allow for a null image.
     */
    public static Image loadImage(final String name) {
        try {
            return Image.createImage(new StringBuffer().append("/").append(name).append(".png").toString());
        }
        catch (IOException cause) {
            cause.printStackTrace();
            return null;
        }
    }

    // Draws the w x h cell at column and row of the strip as if the strip stood at x, y; the clip
    // keeps the rest of the strip out, so a cell outside the image draws nothing.
    public static void drawFrame(final Image image, final int column, final int x, final int y, final int w, final int h, final int row, final Graphics graphics) {
        graphics.setClip(x, y, w, h);
        // Example: column 2, row 1 of 16 x 16 cells at 100, 50 puts the strip's corner at 68, 34,
        // so the cell starting at 32, 16 lands on 100, 50.
        graphics.drawImage(image, x - column * w, y - row * h, Graphics.TOP | Graphics.LEFT);
        // The clip goes back to the whole screen so later drawing isn't cut to this cell.
        graphics.setClip(0, 0, BaseCanvas.screenWidth, BaseCanvas.screenHeight);
    }

    // Lays white with alpha value (0 clear, 255 and above opaque) over w x h from the top left.
    public static void drawFade(final int value, final int w, final int h, final Graphics graphics) {
        final int[] line = new int[w];
        // Alpha goes in the top byte and the low 24 bits are all ones, so + works like |. Example:
        // 128 gives 0x80FFFFFF.
        final int white = (Math.min(value, 255) << 24) + 0xFFFFFF;
        for (int i = 0; i < w; ++i) {
            line[i] = white;
        }
        // One 1-pixel row drawn h times keeps the buffer at w ints instead of w * h.
        final Image row = Image.createRGBImage(line, w, 1, true);
        for (int y = 0; y < h; ++y) {
            graphics.drawImage(row, 0, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    // The number keys 2, 8, 4, 6 and 5 act as up, down, left, right and select.
    public static int mapKey(final int code) {
        switch (code) {
            case Canvas.KEY_NUM2: {
                return -1;
            }
            case Canvas.KEY_NUM8: {
                return -2;
            }
            case Canvas.KEY_NUM4: {
                return -3;
            }
            case Canvas.KEY_NUM6: {
                return -4;
            }
            case Canvas.KEY_NUM5: {
                return -5;
            }
        }
        // Every other code comes back unchanged, including -7, which the screens take as back.
        return code;
    }

    public static void setSoundOn(final boolean on) {
        BaseCanvas.soundOn = on;
    }

    public static boolean isSoundOn() {
        return BaseCanvas.soundOn;
    }

    // Sound stays on only when the phone plays MIDI.
    public static void initSound() {
        // null asks for the types of every protocol. This only ever turns sound off, so sound is
        // on afterwards only if it was set on before.
        final String[] types = Manager.getSupportedContentTypes(null);
        for (int i = 0; i < types.length; ++i) {
            if ("audio/midi".equals(types[i])) {
                return;
            }
        }
        setSoundOn(false);
    }

    // Frees memory before a screen loads its images.
    public static void prepareResources() {
        System.gc();
    }
}
