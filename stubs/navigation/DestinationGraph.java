// Stands in for androidx NavGraph.
package navigation;

public class DestinationGraph extends Destination implements Iterable<Destination> {
    public Destination start;
    public final java.util.List<Destination> children = new java.util.ArrayList<>();

    public DestinationGraph(int id) {
        super(id);
    }

    @Override
    public java.util.Iterator<Destination> iterator() {
        return children.iterator();
    }
}
