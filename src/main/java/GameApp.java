/*
 * Runs the current screen on a thread of its own. Each pass calls update on the shared static
 * game, asks for a repaint and waits for it, then sleeps. paint and keyPressed pass the drawing
 * and each key to whichever screen game holds at that moment. A screen changes what runs only by
 * assigning game.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas: its thread runs the current screen about 20 frames a second and the
 * canvas hands that screen the keys.
 */
public final class GameApp extends Canvas implements Runnable
{
    /**
     * Screens replace themselves by assigning this field, so the next update, paint or key goes to
     * the new screen.
     */
    public static BaseCanvas game;
    /**
     * Volatile because stop runs on the MIDlet's thread while the loop reads the flag on its own
     * thread.
     */
    private volatile boolean running;

    public GameApp() {
        this.setFullScreenMode(true);
        BaseCanvas.screenWidth = this.getWidth();
        BaseCanvas.screenHeight = this.getHeight();
        GameApp.game = new MainMenuScreen(100);
        this.running = true;
        new Thread(this).start();
    }

    final void stop() {
        this.running = false;
    }

    public final void run() {
        while (this.running) {
            GameApp.game.update();
            this.repaint();
            // Blocks until paint has run, so the next update never starts while this frame is
            // still drawing.
            this.serviceRepaints();
            try {
                Thread.sleep(50L);
            }
            catch (InterruptedException cause) {
                // An interrupt ends the loop just as stop would.
                return;
            }
        }
    }

    protected final void paint(final Graphics graphics) {
        GameApp.game.drawScreen(graphics);
    }

    protected final void keyPressed(final int keyCode) {
        GameApp.game.handleKey(keyCode);
    }
}
