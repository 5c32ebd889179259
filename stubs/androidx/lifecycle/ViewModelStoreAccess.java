// Accessor for ViewModelStore's package-private get and put.
package androidx.lifecycle;

public final class ViewModelStoreAccess {
    public static ViewModel get(ViewModelStore store, String key) {
        return store.get(key);
    }

    public static void put(ViewModelStore store, String key, ViewModel model) {
        store.put(key, model);
    }
}
