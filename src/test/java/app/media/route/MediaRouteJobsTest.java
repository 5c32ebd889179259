package app.media.route;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import com.google.common.collect.ImmutableList;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import router.*;
import util.ListenerEntry;

@RunWith(RobolectricTestRunner.class)
public class MediaRouteJobsTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> events = new CopyOnWriteArrayList<>();
    final ProviderCallback cb = new ProviderCallback() {
        public void onCompressedAssetError() { events.add("compressed"); }
        public void onEvent(int code, Object v) { events.add(code + ":" + v + ":" + Thread.currentThread().getName()); }
    };

    MediaRouteProviderManager writer(Executor e) {
        return new MediaRouteProviderManager(ctx.getAssets(), e, cb, "t", new File("p"));
    }

    @Test
    public void dispatchEventRunsCallbackOnExecutor() {
        writer(new ThreadModeExecutor(0)).dispatchEvent(3, "x");
        writer(new ThreadModeExecutor(1)).dispatchEvent(4, "y");
        assertEquals(asList("3:x:" + Thread.currentThread().getName()), events);
    }

    @Test
    public void backgroundModeRunsOnSharedExecutor() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        new ThreadModeExecutor(2).execute(() -> { events.add(Thread.currentThread().getName()); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(asList("arch_disk_io"), events);
    }

    @Test
    public void profileVersionBytesPerSdk() {
        Map<Integer, byte[]> want = new HashMap<>();
        want.put(35, ByteKeyTable.SDK_31);
        want.put(29, ByteKeyTable.SDK_28);
        want.put(27, ByteKeyTable.SDK_27);
        want.put(26, ByteKeyTable.SDK_26);
        want.put(25, ByteKeyTable.SDK_24);
        want.put(23, null);
        for (Map.Entry<Integer, byte[]> w : want.entrySet()) {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", w.getKey());
            assertSame(w.getValue(), writer(null).handler);
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    @Test
    public void missingAssetOpensAsNull() throws Exception {
        assertNull(writer(null).openFileStream(ctx.getAssets(), "none.prof"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void playerOptionsForm() {
        player.PlayerOptions o = new player.PlayerOptions();
        MediaRouteProviderManager m = new MediaRouteProviderManager(ctx, o);
        assertEquals(asList(ctx, o, ImmutableList.of(), playback.DefaultRouteTable.INSTANCE, util.DefaultConnectionFactory.INSTANCE),
                asList(m.context, m.callback, m.providers, m.routeTable, m.connectionFactory));
    }

    @Test
    public void refreshServicesReconcilesProviders() throws Exception {
        ShadowPackageManager spm = shadowOf(ctx.getPackageManager());
        ComponentName cn = new ComponentName("com.a", "com.a.P"), cn2 = new ComponentName("com.b", "com.b.P");
        for (ComponentName c : asList(cn, cn2)) {
            spm.addServiceIfNotPresent(c);
            spm.addIntentFilterForService(c, new IntentFilter("android.media.MediaRouteProviderService"));
        }
        spm.addIntentFilterForService(cn2, new IntentFilter("android.media.MediaRoute2ProviderService"));
        RouterCore r = new RouterCore();
        MediaRouterHelper.instance = r;
        r.mediaRoute2Enabled = true;
        MediaRouteProviderManager m = new MediaRouteProviderManager(ctx, r);
        List<?> ps = (List<?>) m.providers;
        m.refreshServices();
        assertTrue(ps.isEmpty());
        m.discovering = true;
        m.refreshServices();
        m.refreshServices();
        RouteProviderConnection p = (RouteProviderConnection) ps.get(0);
        assertEquals(asList(1, cn, true), asList(ps.size(), p.componentName, p.started));
        assertNotNull(r.findProvider(p));
        spm.removeService(cn);
        m.refreshServices();
        assertTrue(ps.isEmpty() && r.providerRecords.isEmpty());
        assertFalse(p.started);
        assertNull(p.controllerCallback);
        assertTrue(r.callbackHandler.hasMessages(514));
        MediaRouterHelper.instance = null;
    }

    @Test
    public void tintsActionItemDrawable() {
        ActionMenuItemView v = new ActionMenuItemView(ctx);
        ColorDrawable top = new ColorDrawable();
        v.setCompoundDrawables(null, top, null, null);
        PorterDuffColorFilter f = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        new DispatchTask(1, 1, v, f).run();
        assertSame(f, top.getColorFilter());
        assertThrows(NullPointerException.class, new DispatchTask(0, 1, v, f)::run);
    }

    @Test
    public void tintsToolbarOverflowPopup() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity a = c.setup().get();
        Toolbar t = new Toolbar(a);
        a.setContentView(t);
        t.getMenu().add("m").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        t.showOverflowMenu();
        shadowOf(Looper.getMainLooper()).idle();
        new DispatchTask(Color.RED, a, t).run();
        ListView list = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals(Color.RED, ((ColorDrawable) list.getBackground()).getColor());
    }

    @Test
    public void listenerDispatchSkipsReleasedAndUsesSnapshot() {
        CopyOnWriteArraySet<ListenerEntry> set = new CopyOnWriteArraySet<>();
        ListenerEntry a = new ListenerEntry("a"), b = new ListenerEntry("b");
        b.released = true;
        set.addAll(asList(a, b));
        mediautil.ListenerEvent e = l -> { events.add(l + ":" + a.iterationFinishedPending); set.add(new ListenerEntry("c")); };
        new DispatchTask(5, 3, set, e).run();
        new DispatchTask(-1, 3, set, e).run();
        assertEquals(asList("a:true", "a:true", "c:true"), events);
        assertEquals(Collections.singleton(5), a.flags);
    }
}
