// Stands in for a library adapter that re-reads the data it shows.
package adapter;

public interface DataSetRefresher {
    void refresh();
}
