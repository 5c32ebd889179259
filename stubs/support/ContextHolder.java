// Stands in for the navigation library's context holder (NavContext).
package support;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, boolean unused) {
        this.context = context;
    }
}
