// Stands in for androidx navigation's helpers: findNavController (for an activity, and NavHostFragment's for a fragment) and FragmentNavigatorExtras.
package navigation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;
import navextras.Extras;
import navextras.FragmentExtras;

public final class Navigation {
    private static final Map<Activity, NavigationController> controllers = new WeakHashMap<>();

    public static synchronized NavigationController findNavController(Activity activity) {
        NavigationController c = controllers.get(activity);
        // Creates a controller on first use; the library looks one up on a view and throws if
        // none.
        if (c == null) controllers.put(activity, c = new NavigationController(activity));
        return c;
    }

    public static NavigationController findNavController(Fragment fragment) {
        return findNavController(fragment.requireActivity());
    }

    public static Extras fragmentNavigatorExtras(Pair... viewToName) {
        FragmentExtras e = new FragmentExtras();
        for (Pair p : viewToName) e.sharedElements.put((View) p.getFirst(), (String) p.getSecond());
        return e;
    }
}
