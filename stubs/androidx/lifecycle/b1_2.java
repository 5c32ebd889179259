// Stands in for the lifecycle library's ViewModelProvider.Factory.
package androidx.lifecycle;

import kotlin.reflect.KClass;
import model.ModelExtras;

public interface b1_2 {
    z0_2 create(KClass<?> modelClass, ModelExtras extras);
}
