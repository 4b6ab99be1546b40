package game.menu;

import game.menu.com.renderedideas.platform.Animation;
import game.menu.com.renderedideas.platform.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu's play button and what follows a press. The press run is animation 1 of the
 * button; when it ends the helper is done and moves the game to its pending state.
 */
public final class MenuHelper {
    public Animation playButton;
    /** The centre of the play button. */
    public Point playPosition;
    /** The state the game moves to once the play button has run. */
    public ScreenState pendingAction;
    public boolean isAnimating;
    public boolean isDone;

    public MenuHelper() {
        this.playButton = new Animation(new Sprite[] {new Sprite("/images/menu/play.png"), new Sprite("/images/menu/play_pressed.png")}, 10);
        // The centre of the screen, read at construction, so the screen size must already be
        // known.
        this.playPosition = new Point(GameScreen.screenWidth / 2, GameScreen.screenHeight / 2);
        this.pendingAction = new ScreenState(ScreenState.GAMEPLAY);
    }

    public final void update() {
        boolean wasAnimating = this.isAnimating;
        this.isAnimating = this.playButton.update();
        // Stops only on the change from running to not running, so once per press. With a run
        // length of 10 and one run, stop comes on the eleventh update.
        if (wasAnimating && !this.isAnimating) {
            this.stop();
        }
    }

    public final void paint(final Graphics graphics) {
        this.playButton.paint(graphics, this.playPosition.x, this.playPosition.y);
    }

    /**
     * Ends the helper and hands the game over to the pending state at once.
     */
    public final void stop() {
        this.isAnimating = false;
        this.isDone = true;
        // The loop switches screens on its next frame.
        GameScreen.currentScreen = this.pendingAction;
    }
}
