package playback;

/** Player listener registered with each new item; tells onReady when playback becomes ready (state 3). */
public final class PlayerEventListener implements common.PlayerListener {
    public final PlayerController controller;
    public final ae.g_2 onReady;

    public PlayerEventListener(PlayerController controller, ae.g_2 onReady) {
        this.controller = controller;
        this.onReady = onReady;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == 3) onReady.onReady();
    }
}
