package game.menu;

import game.menu.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen game canvas and its loop. Every frame the loop moves to a new state if one was
 * set, then updates the current menu and paints it into the screen buffer. Keys reach the menus
 * as the game's own key codes.
 */
public final class GameScreen extends Canvas implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    public static ScreenState currentScreen;
    private ScreenState shownState;
    private Menu menu;
    private Image buffer;
    private boolean running;

    public GameScreen() {
        // Set before the size is read, so the buffer matches the full-screen canvas.
        setFullScreenMode(true);
        GameScreen.screenWidth = getWidth();
        GameScreen.screenHeight = getHeight();
        this.buffer = Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight);
        // Set before the thread starts, so the first frame opens the main menu.
        GameScreen.currentScreen = new ScreenState(ScreenState.MAIN_MENU);
        this.running = true;
        new Thread(this).start();
    }

    public final void run() {
        while (this.running) {
            long frameStart = System.currentTimeMillis();
            // Only the state switch keeps the keys and pointer out: update may wait on a prompt,
            // and the phone's events must still reach the canvas for the prompt to show.
            synchronized (this) {
                // Compares objects, not ids: a new ScreenState with the same id still reopens the
                // screen.
                if (this.shownState != GameScreen.currentScreen) {
                    this.openState();
                }
            }
            if (this.menu != null) {
                this.menu.update();
                // Drawn into the off-screen buffer; paint only copies it, so the screen never
                // shows a half-drawn frame.
                this.menu.paint(this.buffer.getGraphics());
            }
            repaint();
            // Waits until the copy is on screen before the next frame starts.
            serviceRepaints();
            // Each frame gets 50 ms, about 20 a second. For example, 30 ms of work leaves a 20 ms
            // sleep. A frame that runs longer goes straight into the next one.
            long rest = 50 - (System.currentTimeMillis() - frameStart);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop.
                    return;
                }
            }
        }
    }

    /**
     * Unloads the current menu and makes the one for the new state.
     */
    private final void openState() {
        // The old menu is unloaded before the new one is made.
        if (this.menu != null) {
            this.menu.unload();
            this.menu = null;
        }
        this.shownState = GameScreen.currentScreen;
        switch (this.shownState.id) {
            case ScreenState.MAIN_MENU:
                this.menu = new MainMenu();
                break;
            case ScreenState.ABOUT:
            case ScreenState.HELP:
                this.menu = new InfoMenu(this.shownState.id);
                break;
            case ScreenState.GAMEPLAY:
                this.menu = new GameplayStandIn();
                break;
            // No menu is made here; the exit stops this loop. An id not listed also leaves the
            // menu null, and the screen keeps showing the last buffer.
            case ScreenState.UNPAID_EXIT:
                GameMIDlet.instance.exit();
                break;
        }
    }

    public final void stop() {
        this.running = false;
    }

    protected final void paint(final Graphics graphics) {
        graphics.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Turns a phone key code into the key code the menus read, or 0 for a key they don't use.
     */
    private final int toGameKey(final int keyCode) {
        // Digit keys are checked before game actions. On phones that also give digits an action,
        // the digit's own code wins.
        switch (keyCode) {
            case KEY_NUM0:
                return 113;
            case KEY_NUM2:
                return 114;
            case KEY_NUM8:
                return 115;
            case KEY_NUM4:
                return 116;
            case KEY_NUM6:
                return 117;
            case KEY_NUM5:
                return 103;
            case -6: // left soft key
                return 102;
            case -7: // right soft key
                return 101;
        }
        // Arrows and fire reach the menus through their game action.
        switch (getGameAction(keyCode)) {
            case UP:
                return 105;
            case DOWN:
                return 111;
            case LEFT:
                return 107;
            case RIGHT:
                return 109;
            case FIRE:
                return 110;
        }
        return 0;
    }

    /**
     * Synchronized with the state switch, so no key reaches a menu while it is being unloaded.
     */
    protected final synchronized void keyPressed(final int keyCode) {
        if (this.menu != null) {
            this.menu.keyPressed(this.toGameKey(keyCode));
        }
    }

    protected final synchronized void keyReleased(final int keyCode) {
        if (this.menu != null) {
            this.menu.keyReleased(this.toGameKey(keyCode));
        }
    }

    protected final synchronized void keyRepeated(final int keyCode) {
        if (this.menu != null) {
            this.menu.onKeyRepeated(this.toGameKey(keyCode));
        }
    }

    protected final synchronized void pointerPressed(final int x, final int y) {
        if (this.menu != null) {
            // Touch always arrives as pointer 0.
            this.menu.pointerPressed(0, x, y);
        }
    }

    protected final synchronized void pointerDragged(final int x, final int y) {
        if (this.menu != null) {
            this.menu.pointerDragged(0, x, y);
        }
    }

    protected final synchronized void pointerReleased(final int x, final int y) {
        if (this.menu != null) {
            this.menu.pointerReleased(0, x, y);
        }
    }

    /**
     * Not synchronized: the loop may be waiting on a prompt that hides this canvas.
     */
    protected final void showNotify() {
        // Read once into a local, because the loop may change the field between the check and the
        // call.
        Menu shown = this.menu;
        if (shown != null) {
            shown.showNotify();
        }
    }

    protected final void hideNotify() {
        Menu shown = this.menu;
        if (shown != null) {
            shown.hideNotify();
        }
    }

    /**
     * Called from destroyApp, outside the lock like showNotify.
     */
    public final void quitMenu() {
        Menu shown = this.menu;
        if (shown != null) {
            shown.quitMenu();
        }
    }
}
