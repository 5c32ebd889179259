// Stands in for the player's "on ready" callback type.
package ae;

public interface g_2 {
    void onReady();
}
