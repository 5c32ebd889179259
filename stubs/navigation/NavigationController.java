// Stands in for androidx.navigation.NavController; keeps the last navigation and hands it to its host.
package navigation;

import android.content.Context;
import android.os.Bundle;

import navextras.Extras;

public class NavigationController {
    public final Context context;
    public int destinationId;
    public Bundle arguments;
    public Extras extras;
    public boolean navigatedUp;
    public final NavigationHost.State graphSource = new NavigationHost.State();
    public Host host;

    public interface Host {
        void show(int destinationId, Bundle args);
    }

    public NavigationController(Context context) {
        this.context = context;
    }

    public void navigate(int destinationId, Bundle args, NavigationOptions options, Extras extras) {
        this.destinationId = destinationId;
        this.arguments = args;
        this.extras = extras;
        if (host != null) host.show(destinationId, args);
    }

    public boolean navigateUp() {
        navigatedUp = true;
        return true;
    }
}
