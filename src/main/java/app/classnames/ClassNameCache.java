/*
 * Maps a KotlinClass to its Java class name and memoizes the result in a shared static concurrent
 * map.
 */
package app.classnames;

import java.util.concurrent.ConcurrentHashMap;

import checks.ParameterChecks;

import reflection.KotlinClass;

public abstract class ClassNameCache {
    /**
     * Entries are added here but never removed by this class.
     */
    public static final ConcurrentHashMap<KotlinClass, String> cache = new ConcurrentHashMap<>();

    // Resolves the JVM class name once per class and caches it.
    public static final String jvmNameOf(KotlinClass kClass) {
        ParameterChecks.requireNotNull("<this>", kClass);
        String str = cache.get(kClass);
        // A null result means a miss, since ConcurrentHashMap holds no null values.
        if (str == null) {
            str = mapping.ClassMappings.toJavaClass(kClass).getName();
            cache.put(kClass, str);
        }
        return str;
    }

}
