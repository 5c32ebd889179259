// Stands in for a refreshable UI element.
package f4;

public interface Refreshable {
    void refresh();
}
