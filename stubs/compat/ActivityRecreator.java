// Stands in for AppCompat's ActivityRecreator: ActivityThread's stop methods found by reflection.
package compat;

import android.os.IBinder;
import java.lang.reflect.Method;

/**
 * Holds only the stop-method lookups; AppCompat's class also recreates activities.
 */
public final class ActivityRecreator {
    public static Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static Method performStop = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... types) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
