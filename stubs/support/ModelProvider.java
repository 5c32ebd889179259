// Stands in for the lifecycle library's ViewModelProvider.
package support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreAccess;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import model.ModelExtras;
import model.ViewModelFactory;

public class ModelProvider {
    private final ViewModelStore store;
    private final ViewModelFactory factory;
    private final ModelExtras extras;

    public ModelProvider(ViewModelStore store, ViewModelFactory factory, ModelExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public ViewModel get(KClass<?> modelClass, String key) {
        ViewModel model = ViewModelStoreAccess.get(store, key);
        if (JvmClassMappingKt.getJavaClass(modelClass).isInstance(model)) return model;
        // Passes extras unchanged; the library adds the key under VIEW_MODEL_KEY.
        model = factory.create(modelClass, extras);
        ViewModelStoreAccess.put(store, key, model);
        return model;
    }
}
