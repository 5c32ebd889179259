package playback;

/** Player listener registered with each new item; holds the controller and its on-ready callback. */
public final class PlayerEventListener {
    public final PlayerController controller;
    public final ae.g_2 onReady;

    public PlayerEventListener(PlayerController controller, ae.g_2 onReady) {
        this.controller = controller;
        this.onReady = onReady;
    }
}
