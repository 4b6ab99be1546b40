package game.menu.com.renderedideas.platform;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A MIDI track from the suite's resources, played through javax.microedition.media. The path is
 * given without its file type.
 */
public final class Sound {
    private Player player;
    private int volume;
    private String path;
    private int loopCount;

    public Sound(final int volume, final String path, final int loopCount) throws Exception {
        this.volume = volume;
        this.path = path;
        this.loopCount = loopCount;
        this.open();
    }

    private final void open() throws Exception {
        // The path starts at the root of the suite's resources.
        this.player = Manager.createPlayer(getClass().getResourceAsStream(this.path + ".mid"), "audio/midi");
        this.player.realize();
        // Prefetched up front so that start has less to do when the track plays.
        this.player.prefetch();
        // Set before any start; 1 plays the track once.
        this.player.setLoopCount(this.loopCount);
        VolumeControl control = (VolumeControl) this.player.getControl("VolumeControl");
        // Some players offer no volume control; the track then plays at the phone's own level.
        if (control != null) {
            control.setLevel(this.volume);
        }
    }

    /**
     * Plays the track from its start. Some phones close a player that has run to its end, so a
     * closed one is made anew.
     */
    public final void play() {
        try {
            if (this.player.getState() == Player.CLOSED) {
                this.open();
            }
            // Rewinds first, so play always starts from the beginning.
            this.stop();
            this.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stop() {
        this.pause();
        try {
            this.player.setMediaTime(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the track where it is; resume goes on from there.
     */
    public final void pause() {
        // Stopping returns the player to PREFETCHED and keeps its position.
        if (this.player.getState() == Player.STARTED) {
            try {
                this.player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void resume() {
        try {
            this.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void release() {
        // After this, play opens the track anew. pause does nothing, and resume only prints the
        // error.
        this.player.close();
    }
}
