// Stands in for androidx NavBackStackEntry.
package navigation;

import android.os.Bundle;

public class BackStackEntry {
    public final Destination destination;
    public final State entryState;

    public BackStackEntry(Destination destination, Bundle arguments) {
        this.destination = destination;
        this.entryState = new State(arguments);
    }

    public static class State {
        private final Bundle arguments;

        State(Bundle arguments) {
            this.arguments = arguments;
        }

        public Bundle arguments() {
            return arguments;
        }
    }
}
