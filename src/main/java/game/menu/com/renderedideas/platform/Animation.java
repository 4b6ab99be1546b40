package game.menu.com.renderedideas.platform;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite with several looks, one an animation. Animation 0 is the resting look; play shows
 * another for a run of frames, and update advances it one frame a call.
 */
public final class Animation {
    private Sprite[] frames;
    private int runLength;
    private int current;
    private int framesLeft;
    private boolean loop;

    public Animation(final Sprite[] frames, final int runLength) {
        this.frames = frames;
        this.runLength = runLength;
    }

    /**
     * Shows animation for times runs, or for as long as it is not replaced when loop is set.
     */
    public final void play(final int animation, final boolean loop, final int times) {
        this.current = animation;
        this.loop = loop;
        // Counted in frames: a run length of 10 and times 3 gives 30 updates. With times 0 and no
        // loop, the look is shown but update returns false at once and never returns it to 0.
        this.framesLeft = this.runLength * times;
    }

    /**
     * Advances one frame. Returns true while a run is going.
     */
    public final boolean update() {
        // A looping look never counts down and keeps returning true.
        if (this.loop || this.framesLeft <= 0) {
            return this.loop;
        }
        this.framesLeft--;
        // The last frame of a run goes back to the resting look and still returns true; the next
        // call returns false.
        if (this.framesLeft == 0) {
            this.current = 0;
        }
        return true;
    }

    public final int getWidth() {
        return this.frames[this.current].getWidth();
    }

    public final int getHeight() {
        return this.frames[this.current].getHeight();
    }

    /**
     * Draws the current look centred on (x, y).
     */
    public final void paint(final Graphics graphics, final int x, final int y) {
        // For example, a 40×20 look at (88, 110) has its corner at (68, 100). Odd sizes round
        // down.
        Sprite.draw(graphics, this.frames[this.current], x - getWidth() / 2, y - getHeight() / 2);
    }
}
