// Stands in for the lifecycle library's ViewModelProvider.
package support;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.z0_2;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import model.ModelExtras;

public class ModelProvider {
    private final e1_2 store;
    private final b1_2 factory;
    private final ModelExtras extras;

    public ModelProvider(e1_2 store, b1_2 factory, ModelExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public z0_2 get(KClass<?> modelClass, String key) {
        z0_2 model = store.models.get(key);
        if (JvmClassMappingKt.getJavaClass(modelClass).isInstance(model)) return model;
        model = factory.create(modelClass, extras);
        store.models.put(key, model);
        return model;
    }
}
