package game.menu;

import javax.microedition.lcdui.Graphics;

/**
 * STAND-IN for the gameplay, which is not part of these files: the game's state shows only its
 * name.
 */
final class GameplayStandIn extends Menu {

    /**
     * Nothing moves; paint alone draws the screen.
     */
    public final void update() {
    }

    public final void paint(final Graphics graphics) {
        // Clears the whole buffer, which otherwise keeps the last screen's pixels.
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        GameManager.font.draw("Gameplay", graphics, 4, 4);
    }
}
