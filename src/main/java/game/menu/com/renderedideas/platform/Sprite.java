package game.menu.com.renderedideas.platform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image loaded from the suite's resources.
 */
public final class Sprite {
    private Image image;

    public Sprite(final String path) {
        try {
            // A missing or unreadable image makes the constructor throw with the path named, so
            // whatever needs the image fails to build.
            this.image = Image.createImage(path);
        } catch (java.io.IOException e) {
            throw new RuntimeException("Cannot load " + path);
        }
    }

    public final int getWidth() {
        return this.image.getWidth();
    }

    public final int getHeight() {
        return this.image.getHeight();
    }

    /**
     * Draws the sprite with its top-left corner at (x, y).
     */
    public static void draw(final Graphics graphics, final Sprite sprite, final int x, final int y) {
        // Static, so a caller passes the sprite and its image stays private.
        graphics.drawImage(sprite.image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
