package game.menu;

/**
 * The state the game is in. Giving GameScreen.currentScreen a new one moves the game there.
 */
public final class ScreenState {
    /**
     * These ids are matched only in GameScreen's switch; an unlisted one opens no menu.
     */
    public static final int UNPAID_EXIT = 102;
    public static final int MAIN_MENU = 201;
    public static final int ABOUT = 203;
    public static final int HELP = 204;
    public static final int GAMEPLAY = 301;

    public final int id;

    public ScreenState(final int id) {
        this.id = id;
    }
}
