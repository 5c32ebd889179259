package playback;

/** The app's player wrapper; setting an item replaces the playlist with it and prepares (TaskRunner kind 4). */
public final class PlayerController implements common.PlayerListener {
    public final exoplayer.ExoPlayerImpl player;

    public PlayerController(exoplayer.ExoPlayerImpl player) {
        this.player = player;
    }

    public void setItem(common.MediaItem item, OnReadyCallback onReady) {
        // A new runner is built on each call and run directly on the calling thread.
        new app.emoji.TaskRunner(this, item, onReady, 4).run();
    }
}
