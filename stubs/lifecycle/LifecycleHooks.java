// Stands in for Glide's LifecycleListener.
package lifecycle;

public interface LifecycleHooks {
    void onStart();

    void onStop();

    void onDestroy();
}
