package playback;

/** Player listener registered with each new item; tells onReady when playback becomes ready (state 3). */
public final class PlayerEventListener implements common.PlayerListener {
    public final PlayerController controller;
    public final OnReadyCallback onReady;

    public PlayerEventListener(PlayerController controller, OnReadyCallback onReady) {
        this.controller = controller;
        this.onReady = onReady;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Other states are ignored. onReady fires every time state 3 is reported, not just the
        // first time.
        if (state == 3) onReady.onReady();
    }
}
