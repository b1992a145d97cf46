import javax.microedition.lcdui.Image;

/**
 * The large card images: only the current card's image is held, and only when that card is
 * unlocked.
 */
public final class CardDeck
{
    private int card;
    private byte[] unlocked;
    private Image image;

    public CardDeck(final int card, final byte[] unlocked) {
        this.card = card;
        this.unlocked = unlocked;
    }

    /**
     * The old image is dropped before the new one loads, so two large images are never held at
     * once. card must be a valid index into unlocked.
     */
    public final void select(final int card) {
        this.card = card;
        this.image = null;
        if (this.unlocked[this.card] == 1) {
            BaseCanvas.prepareResources();
            this.image = BaseCanvas.loadImage(new StringBuffer().append("card").append(this.card).toString());
        }
    }

    /**
     * null while the card is locked or its file failed to load.
     */
    public final Image getImage() {
        return this.image;
    }
}
