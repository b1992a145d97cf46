/*
 * Shows a gallery of twelve cards over a background, drawing each unlocked card from a
 * twelve-frame strip at its slot in cardRects and a selection border over the current one. The
 * static unlocked array is shared by every instance, and each construction marks cards 0 to 5 as
 * open. Keys move the selection either in index order or along navOrder. Fire on an unlocked card
 * asks the CardDeck for that card and shows its image, and the parity of pickCount records whether
 * a card is shown, odd meaning open.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CardScreen extends BaseCanvas
{
    private int[][] cardRects;
    private Image selectBorder;
    private Image miniCard;
    private Image miniCardBk;
    private int selectedCard;
    private int cardWidth;
    private int cardHeight;
    private CardDeck deck;
    private int mode;
    public boolean flipped;
    public int pickCount;
    public static byte[] unlocked;
    private int tickCount;
    private int animFrame;
    private int animTicks;
    private Image buttons;
    private int buttonFrame;
    private boolean inGame;
    private int[] navOrder;
    private int navIndex;
    
    static {
        CardScreen.unlocked = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    }
    
    public CardScreen() {
        // Each row holds x, y, width and height for one slot; drawing reads only x and y and takes
        // the size from the image strips.
        this.cardRects = new int[][] { { 8, 56, 61, 78 }, { 52, 7, 61, 78 }, { 105, 12, 61, 78 }, { 156, 40, 61, 78 }, { 53, 92, 61, 78 }, { 104, 97, 61, 78 }, { 19, 165, 61, 78 }, { 74, 170, 61, 78 }, { 156, 123, 61, 78 }, { 20, 242, 61, 78 }, { 94, 237, 61, 78 }, { 160, 212, 61, 78 } };
        this.mode = 1;
        // order in which up/down walks through the cards
        this.navOrder = new int[] { 0, 4, 6, 9, 1, 5, 7, 10, 2, 3, 8, 11 };
        this.navIndex = 0;
        CardScreen.unlocked[0] = 1;
        CardScreen.unlocked[1] = 1;
        CardScreen.unlocked[2] = 1;
        CardScreen.unlocked[3] = 1;
        CardScreen.unlocked[4] = 1;
        CardScreen.unlocked[5] = 1;
        prepareResources();
        this.deck = new CardDeck(this.selectedCard, CardScreen.unlocked);
        this.deck.select(0);
        this.miniCard = loadImage("miniCard");
        this.selectBorder = loadImage("selectBorder");
        this.miniCardBk = loadImage("miniCardBk");
        this.buttons = loadImage("buttons");
        // The strip holds twelve equal frames side by side, so one card is a twelfth of its width.
        this.cardWidth = this.miniCard.getWidth() / 12;
        this.cardHeight = this.miniCard.getHeight();
    }
    
    public CardScreen(final boolean n) {
        this();
        this.inGame = true;
    }
    
    public CardScreen(final int n, final int n2) {
        this();
    }
    
    /**
     * Once this runs, drawScreen and the fire key would dereference nulled fields, so the screen
     * must not be used again; MainMenuScreen calls it when a game starts.
     */
    public final void release() {
        this.miniCard = null;
        this.selectBorder = null;
        this.miniCardBk = null;
        this.buttons = null;
        this.deck = null;
    }
    
    final int getPickCount() {
        return this.pickCount;
    }
    
    public final void handleKey(final int keyCode) {
        switch (keyCode) {
            case -7: {
                this.flipped = false;
                // In a game a back with no card open changes nothing, so the count keeps its
                // meaning.
                if (this.inGame && this.pickCount % 2 == 0) {
                    break;
                }
                // Outside a game, back first closes an open card (a count of 1 drops to 0, which
                // is even). With no card open it drops 0 to -1, which is odd, and sends control
                // back to the menu.
                --this.pickCount;
                if (this.pickCount % 2 != 0 && !this.inGame) {
                    MainMenuScreen.stage = 7;
                    break;
                }
                break;
            }
            case -6:
            case -5: {
                // Locked cards ignore the key. Each press toggles: from 0 the count goes to 1 and
                // the card shows, and pressing again makes it 2, which is even, and hides it.
                if (CardScreen.unlocked[this.selectedCard] == 1) {
                    this.deck.select(this.selectedCard);
                    this.flipped = true;
                    ++this.pickCount;
                    if (this.pickCount % 2 == 0) {
                        this.flipped = false;
                        break;
                    }
                    break;
                }
                break;
            }
            case -4: {
                ++this.selectedCard;
                if (this.selectedCard > 11) {
                    this.selectedCard = 0;
                    break;
                }
                break;
            }
            case -3: {
                --this.selectedCard;
                if (this.selectedCard < 0) {
                    this.selectedCard = 11;
                    break;
                }
                break;
            }
            case -2: {
                // navIndex changes only with codes -1 and -2, so after -3 or -4 have moved the
                // selection these resume from their last place in navOrder, not from selectedCard.
                ++this.navIndex;
                if (this.navIndex > this.navOrder.length - 1) {
                    this.navIndex = 0;
                }
                this.selectedCard = this.navOrder[this.navIndex];
                break;
            }
            case -1: {
                --this.navIndex;
                if (this.navIndex < 0) {
                    this.navIndex = this.navOrder.length - 1;
                }
                this.selectedCard = this.navOrder[this.navIndex];
                break;
            }
        }
    }
    
    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, CardScreen.screenWidth, CardScreen.screenHeight);
        graphics.drawImage(this.miniCardBk, 0, 0, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < 12; ++i) {
            if (CardScreen.unlocked[i] == 1) {
                drawFrame(this.miniCard, i, this.cardRects[i][0], this.cardRects[i][1], this.cardWidth, this.cardHeight, 0, graphics);
            }
        }
        drawFrame(this.selectBorder, this.selectedCard, this.cardRects[this.selectedCard][0], this.cardRects[this.selectedCard][1], this.selectBorder.getWidth() / 12, this.selectBorder.getHeight(), 0, graphics);
        // buttons is a three-frame strip: the left button alternates frames 0 and 1 as update
        // runs, and the right one always uses frame 2.
        drawFrame(this.buttons, this.buttonFrame, 10, CardScreen.screenHeight - 20, this.buttons.getWidth() / 3, this.buttons.getHeight(), 0, graphics);
        drawFrame(this.buttons, 2, CardScreen.screenWidth - 35, CardScreen.screenHeight - 20, this.buttons.getWidth() / 3, this.buttons.getHeight(), 0, graphics);
        // A null image from the deck is skipped.
        if (this.flipped && this.deck.getImage() != null) {
            graphics.drawImage(this.deck.getImage(), 15, 5, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    public final void update() {
        // Every tenth call advances the slow counters: buttonFrame toggles between 0 and 1 and
        // animFrame cycles 0 to 3.
        if (++this.tickCount >= 10) {
            this.tickCount = 0;
            this.buttonFrame = (this.buttonFrame + 1) % 2;
            this.animFrame = (this.animFrame + 1) % 4;
            ++this.animTicks;
        }
    }
    
    public final int getMode() {
        return this.mode;
    }
}
