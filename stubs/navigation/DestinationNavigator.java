// Stands in for androidx Navigator.
package navigation;

import android.os.Bundle;

public abstract class DestinationNavigator {
    private final State state = new State();

    public abstract Destination navigate(Destination destination, Bundle args, NavigationOptions options);

    /**
     * Always set here; the library throws until attached.
     */
    public State navigatorState() {
        return state;
    }

    public static class State {
        public BackStackEntry createBackStackEntry(Destination destination, Bundle args) {
            return new BackStackEntry(destination, args);
        }
    }
}
