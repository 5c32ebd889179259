// Stands in for Gson's UnsafeAllocator: builds an object without running a constructor.
package construction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class UnsafeAllocation {
    public abstract <T> T newInstance(Class<T> c) throws Exception;

    public static final UnsafeAllocation allocator = new UnsafeAllocation() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T newInstance(Class<T> c) throws Exception {
            if (c.isInterface() || Modifier.isAbstract(c.getModifiers()))
                throw new UnsupportedOperationException("Abstract classes and interfaces can't be instantiated: " + c.getName());
            // Uses only sun.misc.Unsafe, looked up on each call; Gson's allocator has fallbacks.
            Class<?> unsafe = Class.forName("sun.misc.Unsafe");
            Field f = unsafe.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return (T) unsafe.getMethod("allocateInstance", Class.class).invoke(f.get(null), c);
        }
    };
}
