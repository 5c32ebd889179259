// Stands in for the core library's TaskStackBuilder.
package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.app.NavUtils;
import java.util.ArrayList;

public class TaskStack {
    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public TaskStack(Context context) {
        this.context = context;
    }

    public TaskStack addParentStack(ComponentName component) {
        int at = intents.size();
        try {
            for (String parent; (parent = NavUtils.getParentActivityName(context, component)) != null; ) {
                component = new ComponentName(component.getPackageName(), parent);
                // Every ancestor gets a plain intent; the core library makes the topmost one a
                // main-activity intent.
                intents.add(at, new Intent().setComponent(component));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
