// Stands in for the lifecycle library's SavedStateProvider lambda of a saved-state handle (kind 3).
package state;

public class StateCallback {
    public StateCallback(int kind, Object owner) {
    }
}
