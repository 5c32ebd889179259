// Stands in for Kotlin's JvmClassMappingKt.getJavaClass.
package mapping;

import reflection.KotlinClass;

public final class ClassMappings {
    public static Class<?> toJavaClass(KotlinClass k) {
        return k.jClass;
    }
}
