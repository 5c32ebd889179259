// Stands in for a view-state callback updated with a value.
package state;

public interface Updatable {
    void update(int value);
}
