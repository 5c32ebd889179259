// Stands in for androidx NavController's state (current destination and graph).
package navigation;

public class NavigationHost {
    public final State state = new State();

    public static class State {
        public Destination current;
        public DestinationGraph graph;

        public Destination currentDestination() {
            return current;
        }

        public DestinationGraph graph() {
            return graph;
        }
    }
}
