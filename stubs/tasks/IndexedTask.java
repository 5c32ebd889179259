// Stands in for mediarouter's provider-watcher scan runnable.
package tasks;

public final class IndexedTask implements Runnable {
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((app.media.route.MediaRouteProviderManager) target).refreshServices();
    }
}
