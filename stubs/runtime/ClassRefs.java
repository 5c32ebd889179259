// Stands in for Kotlin's Reflection.getOrCreateKotlinClass.
package runtime;

import reflection.KotlinClass;

public final class ClassRefs {
    public static KotlinClass classOf(Class<?> c) {
        return new KotlinClass(c);
    }
}
