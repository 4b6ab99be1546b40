package game.menu;

/**
 * A position on the screen.
 */
public final class Point {
    /**
     * Mutable: a point moves by writing x and y in place.
     */
    public int x;
    public int y;

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
}
