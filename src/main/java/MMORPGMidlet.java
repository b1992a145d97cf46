/*
 * Owns the one GameApp canvas. startApp builds it on the first call and shows it, and destroyApp
 * stops its loop. exitApp reaches the running MIDlet through the static instance that the
 * constructor stores.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class MMORPGMidlet extends MIDlet
{
    private static MMORPGMidlet instance;
    private GameApp gameApp;

    public MMORPGMidlet() {
        MMORPGMidlet.instance = this;
    }

    protected final void startApp() {
        // Keeps a resumed MIDlet from starting a second canvas and loop thread.
        if (this.gameApp == null) {
            this.gameApp = new GameApp();
        }
        Display.getDisplay(this).setCurrent(this.gameApp);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
        if (this.gameApp != null) {
            this.gameApp.stop();
        }
    }

    // Ends the running MIDlet; the phone goes back to its launcher.
    public static void exitApp() {
        MMORPGMidlet.instance.destroyApp(true);
        MMORPGMidlet.instance.notifyDestroyed();
    }
}
