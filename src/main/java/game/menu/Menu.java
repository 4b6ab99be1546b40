package game.menu;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. The game canvas calls update and paint every frame, hands on the keys
 * (as the game's key codes) and the pointer, and calls unload when it leaves the screen.
 */
public abstract class Menu {

    public abstract void update();

    public abstract void paint(Graphics graphics);

    /**
     * Handlers do nothing by default, so a screen overrides only the ones it uses. Keys it does
     * not use arrive as 0.
     */
    public void keyPressed(final int key) {
    }

    public void keyReleased(final int key) {
    }

    public void onKeyRepeated(final int key) {
    }

    /**
     * The id is always 0 when the event comes from GameScreen.
     */
    public void pointerPressed(final int id, final int x, final int y) {
    }

    public void pointerDragged(final int id, final int x, final int y) {
    }

    public void pointerReleased(final int id, final int x, final int y) {
    }

    /**
     * The phone asks the game to close.
     */
    public void quitMenu() {
    }

    public void showNotify() {
    }

    public void hideNotify() {
    }

    /**
     * Called before the next screen is made.
     */
    public void unload() {
    }
}
