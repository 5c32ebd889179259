// Stands in for the HTTP library's Android platform with its application context.
package platform;

import android.content.Context;

public class AndroidRuntime extends RuntimePlatform {
    private final Context context;

    public AndroidRuntime(Context context) {
        this.context = context;
    }

    public Context applicationContext() {
        return context;
    }
}
