/*
 * Keeps the single VideoView that is playing, so starting one video stops the previous one.
 */
package app.core.player.control;

import android.net.Uri;
import android.widget.VideoView;

/** Plays one video at a time. */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private VideoView current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void play(VideoView view, String url) {
        // Stops the previous view first, so this manager never has two videos playing at once.
        reset();
        current = view;
        view.setVideoURI(Uri.parse(url));
        view.start();
    }

    public void reset() {
        if (current != null) {
            current.stopPlayback();
            current = null;
        }
    }

    public void pause() {
        // With no current view, pause and resume do nothing.
        if (current != null) {
            current.pause();
        }
    }

    public void resume() {
        if (current != null) {
            current.start();
        }
    }

    public void release() {
        reset();
    }
}
