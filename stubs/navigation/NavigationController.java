// Stands in for androidx.navigation.NavController; keeps the last navigation and hands it to its host; navigating up goes back to the previous destination; the back stack is saved and restored across the activity's rebuild.
package navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import navextras.Extras;

public class NavigationController {
    public final Context context;
    public int destinationId;
    public Bundle arguments;
    public Extras extras;
    public final NavigationHost.State graphSource = new NavigationHost.State();
    public Host host;
    private final ArrayDeque<Object[]> backStack = new ArrayDeque<>();

    public interface Host {
        void show(int destinationId, Bundle args);
    }

    public NavigationController(Context context) {
        this.context = context;
    }

    /**
     * Options are ignored here; androidx applies NavOptions such as popUpTo.
     */
    public void navigate(int destinationId, Bundle args, NavigationOptions options, Extras extras) {
        this.destinationId = destinationId;
        this.arguments = args;
        this.extras = extras;
        backStack.push(new Object[] {destinationId, args});
        if (host != null) host.show(destinationId, args);
    }

    public boolean navigateUp() {
        if (backStack.size() < 2) return false;
        backStack.pop();
        destinationId = (Integer) backStack.peek()[0];
        arguments = (Bundle) backStack.peek()[1];
        if (host != null) new Handler(Looper.getMainLooper()).post(() -> host.show(destinationId, arguments));
        return true;
    }

    /** The back stack, bottom first, for the activity's saved state. */
    public Bundle saveState() {
        ArrayList<Bundle> entries = new ArrayList<>();
        for (Iterator<Object[]> it = backStack.descendingIterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            Bundle saved = new Bundle();
            saved.putInt("id", (Integer) entry[0]);
            saved.putBundle("args", (Bundle) entry[1]);
            entries.add(saved);
        }
        Bundle state = new Bundle();
        state.putParcelableArrayList("backStack", entries);
        return state;
    }

    /** Takes back a stack from {@link #saveState()}; the host already shows its top destination. */
    public void restoreState(Bundle state) {
        for (Bundle saved : state.<Bundle>getParcelableArrayList("backStack")) {
            backStack.push(new Object[] {saved.getInt("id"), saved.getBundle("args")});
        }
        destinationId = (Integer) backStack.peek()[0];
        arguments = (Bundle) backStack.peek()[1];
    }
}
