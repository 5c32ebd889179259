// Stands in for a refreshable UI element.
package ui;

public interface Refreshable {
    void refresh();
}
