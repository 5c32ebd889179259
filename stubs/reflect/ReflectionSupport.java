// Stands in for Gson's ReflectionHelper.
package reflect;

import java.lang.reflect.Constructor;

public final class ReflectionSupport {
    /**
     * Null unless assigned; Gson always initializes its record helper.
     */
    public static RecordHelper recordSupport;

    public static String describeConstructor(Constructor<?> c) {
        StringBuilder s = new StringBuilder(c.getDeclaringClass().getName()).append('(');
        Class<?>[] p = c.getParameterTypes();
        for (int i = 0; i < p.length; i++) s.append(i > 0 ? ", " : "").append(p[i].getSimpleName());
        return s.append(')').toString();
    }
}
