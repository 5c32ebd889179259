// Stands in for the lifecycle library's ViewModelProvider.Factory as of 2.8 (create with a KClass and CreationExtras; 2.3.1's create takes a Class only).
package model;

import androidx.lifecycle.ViewModel;
import kotlin.reflect.KClass;

public interface ViewModelFactory {
    ViewModel create(KClass<?> modelClass, ModelExtras extras);
}
