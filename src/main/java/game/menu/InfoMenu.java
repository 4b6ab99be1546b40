/*
 * Holds the text of the about or help state and paints it as white lines on black, one font height
 * apart. Leaving calls GameManager.openScreen, which sets a fresh ScreenState object; the canvas
 * loop compares states by identity, so the next frame unloads this menu and builds a new MainMenu.
 */
package game.menu;

import game.menu.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Graphics;

/**
 * The about and help screens: lines of text. A tap or the right soft key goes back to a new main
 * menu.
 */
final class InfoMenu extends Menu {
    private String[] lines;

    InfoMenu(final int id) {
        if (id == ScreenState.ABOUT) {
            this.lines = new String[] {GameMIDlet.instance.getAppProperty("MIDlet-Name"), GameMIDlet.instance.getAppProperty("MIDlet-Vendor"), "Version " + GameMIDlet.instance.getAppProperty("MIDlet-Version")};
        } else {
            this.lines = new String[] {"Play: tap the play button", "or press 0.", "Icons: tap the lock button", "or press the left soft key.", "Quit: tap the exit icon or", "press the right soft key.", "Without touch: arrows or", "2/4/6/8 move the pointer,", "fire or 5 taps at it."};
        }
    }

    public final void update() {
    }

    public final void paint(final Graphics graphics) {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        for (int i = 0; i < this.lines.length; i++) {
            // Line i sits at y = 4 + i × font height; with a 15-pixel font the third line (i = 2)
            // is at 34.
            GameManager.font.draw(this.lines[i], graphics, 4, 4 + i * GameManager.font.getHeight());
        }
    }

    public final void keyPressed(final int key) {
        // 101 is what the canvas sends for the right soft key (phone code -7); every other key is
        // ignored.
        if (key == 101) {
            GameManager.openScreen(ScreenState.MAIN_MENU);
        }
    }

    public final void pointerPressed(final int id, final int x, final int y) {
        // A tap anywhere leaves; the coordinates are not checked.
        GameManager.openScreen(ScreenState.MAIN_MENU);
    }
}
