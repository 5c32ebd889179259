// Stands in for a view-state callback updated with a value.
package bd;

public interface Updatable {
    void update(int value);
}
