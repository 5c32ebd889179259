package playback;

/** Player listener registered with each new item. */
public final class PlayerEventListener {
    public PlayerEventListener(PlayerController controller, ae.g_2 onReady) {
    }
}
