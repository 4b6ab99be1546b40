package game.menu;

import game.menu.com.renderedideas.platform.GameFont;
import game.menu.com.renderedideas.platform.Sound;
import game.menu.com.renderedideas.platform.Storage;

/**
 * The game's shared state: the settings, the button click, the font and the screen switch.
 */
public final class GameManager {
    public static boolean soundEnabled = true;
    public static int currentControllerSetting;
    /** The button click. It stays null when the track cannot be made. */
    public static Sound clickSound;
    public static GameFont font;

    /**
     * Reads the settings back under the names the menus save them under, and makes the click and
     * the font. Called once at the start.
     */
    public static void loadSettings() {
        // With no saved value the default stays: sound on and controller setting 0. Any saved text
        // other than "true" turns sound off.
        String value = Storage.load("isSoundEnabled");
        if (value != null) {
            GameManager.soundEnabled = value.equals("true");
        }
        value = Storage.load("currentControllerSetting");
        if (value != null) {
            GameManager.currentControllerSetting = Integer.parseInt(value);
        }
        // Made before the first screen opens, because every screen draws its text with it.
        GameManager.font = new GameFont();
        try {
            // Full volume, played once. The path has no ".mid"; Sound adds it.
            GameManager.clickSound = new Sound(100, "/music/click", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openScreen(final int id) {
        // A new object each time, so even the id already shown opens afresh.
        GameScreen.currentScreen = new ScreenState(id);
    }
}
