// Stands in for a Kotlin class reference (KClass); equal when the Java classes are.
package reflection;

public final class KotlinClass {
    public final Class<?> jClass;

    public KotlinClass(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object o) {
        // Compares Java classes exactly, so int and Integer differ here; Kotlin treats them as
        // equal.
        return o instanceof KotlinClass && ((KotlinClass) o).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
