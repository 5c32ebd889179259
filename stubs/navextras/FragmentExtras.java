// Stands in for androidx FragmentNavigator.Extras (shared element -> transition name).
package navextras;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentExtras implements Extras {
    public final Map<View, String> sharedElements = new LinkedHashMap<>();
}
