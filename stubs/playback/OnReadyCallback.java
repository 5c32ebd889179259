// Stands in for the player's "on ready" callback type.
package playback;

public interface OnReadyCallback {
    void onReady();
}
