// Stands in for AppCompat's ActivityRecreator.LifecycleCheckCallbacks (tracks the recreated activity).
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * All callbacks are empty and never set currentActivity, unlike AppCompat's.
 */
public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentActivity;

    public void onActivityCreated(Activity a, Bundle b) {}
    public void onActivityStarted(Activity a) {}
    public void onActivityResumed(Activity a) {}
    public void onActivityPaused(Activity a) {}
    public void onActivityStopped(Activity a) {}
    public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    public void onActivityDestroyed(Activity a) {}
}
