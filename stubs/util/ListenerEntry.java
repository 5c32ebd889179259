// Stands in for the player library's listener holder in a listener set.
package util;

import java.util.HashSet;

public final class ListenerEntry {
    public final Object listener;
    public HashSet<Integer> flags = new HashSet<>();
    public boolean released;
    public boolean iterationFinishedPending;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
