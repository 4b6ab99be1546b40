package game.menu.com.renderedideas.platform;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's text: the phone's small bold font in white.
 */
public final class GameFont {
    /**
     * Fetched once and reused for every draw and measure.
     */
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     * Draws text with its top-left corner at (x, y).
     */
    public final void draw(final String text, final Graphics graphics, final int x, final int y) {
        graphics.setFont(this.font);
        // The graphics colour is left white after each draw, so later drawing must set its own
        // colour.
        graphics.setColor(0xFFFFFF);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final int stringWidth(final String text) {
        return this.font.stringWidth(text);
    }

    public final int getHeight() {
        return this.font.getHeight();
    }
}
