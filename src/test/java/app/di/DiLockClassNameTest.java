/*
 * Checks three utilities. First, the injection module list: six modules, with one definition only
 * in the third, resolving AppService through Koin as one shared instance. Second, a lock handed
 * out per string key. Third, a cache of JVM class names that rejects a null receiver.
 */
package app.di;

import static org.junit.Assert.*;

import app.classnames.ClassNameCache;
import app.lock.KeyedLock;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import modules.DefinitionModule;
import org.junit.Test;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;
import reflection.KotlinClass;
import service.AppService;

public class DiLockClassNameTest {
    @Test
    public void modulesHoldAppServiceAsRootSingleton() {
        List<Module> mods = new ArrayList<>();
        for (Object m : KoinModules.modules) mods.add(((DefinitionModule) m).module);
        assertEquals(6, mods.size());
        for (int i = 0; i < 6; i++) assertEquals(i == 2 ? 1 : 0, mods.get(i).getMappings().size());
        Koin koin = KoinApplication.Companion.init().modules(mods).getKoin();
        Object a = koin.get(JvmClassMappingKt.getKotlinClass(AppService.class), null, null);
        assertTrue(a instanceof AppService);
        assertSame(a, koin.get(JvmClassMappingKt.getKotlinClass(AppService.class), null, null));
    }

    @Test
    public void keyedLockSharesOneNonFairLockPerKey() {
        // Both locks for key k7 are the same non-fair lock, a different key gets another lock, and
        // only the instance built with true has a helper.
        KeyedLock a = new KeyedLock("k7", true), b = new KeyedLock("k7", false);
        assertSame(a.lock, b.lock);
        assertFalse(a.lock.isFair());
        assertNotSame(a.lock, new KeyedLock("k8", false).lock);
        assertNotNull(a.helper);
        assertNull(b.helper);
    }

    @Test
    public void classNameCachedOnceAndNullNamesThis() {
        assertEquals("java.lang.String", ClassNameCache.jvmNameOf(new KotlinClass(String.class)));
        // A cached entry wins over computing the name, which shows lookups read the cache first.
        ClassNameCache.cache.put(new KotlinClass(String.class), "cached");
        assertEquals("cached", ClassNameCache.jvmNameOf(new KotlinClass(String.class)));
        // Clearing the cache keeps the injected entry from leaking into other tests.
        ClassNameCache.cache.clear();
        try {
            // A null class throws a null-check exception whose message names "<this>".
            ClassNameCache.jvmNameOf(null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("<this>"));
        }
    }
}
