/*
 * Checks MediaRouteProviderManager and related dispatch helpers. The checks cover event delivery
 * through ThreadModeExecutor modes, byte-array selection by SDK level, missing-asset handling,
 * provider-service reconciliation and the tinting and listener jobs run by DispatchTask. got is a
 * CopyOnWriteArrayList so that background threads can append safely, and onEvent records the code,
 * the value and the thread name together.
 */
package app.media.route;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import router.*;
import util.ListenerEntry;

@RunWith(RobolectricTestRunner.class)
public class MediaRouteTest {
  final android.app.Application ctx = RuntimeEnvironment.getApplication();
  final List<Object> got = new CopyOnWriteArrayList<>();
  final ProviderCallback cb = new ProviderCallback() {
    public void onCompressedAssetError() { got.add("compressed"); }
    public void onEvent(int code, Object v) { got.add(code + "" + v + Thread.currentThread().getName()); }
  };

  /**
   * Builds a manager with only an executor, the callback and "t" set; the context is null.
   */
  MediaRouteProviderManager writer(Executor e) { return new MediaRouteProviderManager(null, e, cb, "t", null); }

  @Test public void dispatchEventOnExecutor() {
    writer(new ThreadModeExecutor(0)).dispatchEvent(3, "x");
    writer(new ThreadModeExecutor(1)).dispatchEvent(4, "y");
    // Mode 0 runs the event on the calling thread, while mode 1 has not delivered anything by the
    // time of the assert.
    assertEquals(asList("3x" + Thread.currentThread().getName()), got);
  }

  @Test public void backgroundMode() throws Exception {
    CountDownLatch done = new CountDownLatch(1);
    new ThreadModeExecutor(2).execute(() -> { got.add(Thread.currentThread().getName()); done.countDown(); });
    done.await(5, TimeUnit.SECONDS);
    // Mode 2 runs the task on a thread named arch_disk_io.
    assertEquals(asList("arch_disk_io"), got);
  }

  @Test public void profileVersionPerSdk() {
    for (int sdk : new int[] {35, 29, 27, 26, 25, 23}) {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
      // Each SDK level selects a byte array whose first three bytes are compared as text. At SDK
      // 23 no array is chosen.
      got.add(writer(null).handler == null ? "-" : new String((byte[]) writer(null).handler, 0, 3));
    }
    // Restores SDK_INT so that later tests see the default level again.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    assertEquals(asList("015", "010", "009", "005", "001", "-"), got);
  }

  @Test public void missingAssetIsNull() throws Exception {
    // A missing asset gives null without calling the error callback.
    assertNull(writer(null).openFileStream(ctx.getAssets(), "none.prof"));
    assertTrue(got.isEmpty());
  }

  @Test public void refreshServicesReconciles() throws Exception {
    ShadowPackageManager spm = shadowOf(ctx.getPackageManager());
    ComponentName cn = new ComponentName("a", "a.P"), cn2 = new ComponentName("b", "b.P");
    for (ComponentName c : asList(cn, cn2)) {
      spm.addServiceIfNotPresent(c);
      spm.addIntentFilterForService(c, new IntentFilter("android.media.MediaRouteProviderService"));
    }
    // Both services answer the older action, and cn2 also answers the newer one. With
    // mediaRoute2Enabled set, only cn is expected to remain as a provider.
    spm.addIntentFilterForService(cn2, new IntentFilter("android.media.MediaRoute2ProviderService"));
    RouterCore r = MediaRouterHelper.instance = new RouterCore();
    r.mediaRoute2Enabled = true;
    MediaRouteProviderManager m = new MediaRouteProviderManager(ctx, r);
    List<?> ps = (List<?>) m.providers;
    m.refreshServices();
    m.discovering = true;
    m.refreshServices();
    // The first refresh happens before discovery. Once discovering is true the provider is
    // started, and a repeat refresh must not duplicate it.
    m.refreshServices();
    RouteProviderConnection p = (RouteProviderConnection) ps.get(0);
    assertEquals(asList(1, cn, true, 1), asList(ps.size(), p.componentName, p.started, r.providerRecords.size()));
    spm.removeService(cn);
    // After cn is removed, a refresh must drop the provider and its record, stop it, clear its
    // controller callback and queue message 514.
    m.refreshServices();
    // Clears the shared singleton so that later tests do not see this router.
    MediaRouterHelper.instance = null;
    assertEquals(asList(0, 0, false, null, true),
        asList(ps.size(), r.providerRecords.size(), p.started, p.controllerCallback, r.callbackHandler.hasMessages(514)));
  }

  @Test public void tintsActionItemDrawable() {
    ActionMenuItemView v = new ActionMenuItemView(ctx);
    ColorDrawable top = new ColorDrawable();
    v.setCompoundDrawables(null, top, null, null);
    PorterDuffColorFilter f = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
    // Selector 1 applies the filter to the top compound drawable, and selector 0 with the same
    // arguments throws NullPointerException.
    new DispatchTask(1, 1, v, f).run();
    assertSame(f, top.getColorFilter());
    assertThrows(NullPointerException.class, new DispatchTask(0, 1, v, f)::run);
  }

  @Test public void tintsToolbarOverflowPopup() {
    var c = Robolectric.buildActivity(AppCompatActivity.class);
    c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
    AppCompatActivity a = c.setup().get();
    Toolbar t = new Toolbar(a);
    a.setContentView(t);
    t.getMenu().add("m");
    t.showOverflowMenu();
    shadowOf(Looper.getMainLooper()).idle();
    // The overflow popup must already be showing, and the main looper idled, before the job
    // recolours its list background.
    new DispatchTask(Color.RED, a, t).run();
    ListView l = (ListView) shadowOf(ctx).getLatestPopupWindow().getContentView();
    assertEquals(Color.RED, ((ColorDrawable) l.getBackground()).getColor());
  }

  @Test public void listenerDispatchSkipsReleasedOverSnapshot() {
    CopyOnWriteArraySet<ListenerEntry> set = new CopyOnWriteArraySet<>();
    ListenerEntry a = new ListenerEntry("a"), b = new ListenerEntry("b");
    b.released = true;
    set.addAll(asList(a, b));
    mediautil.ListenerEvent e = l -> { got.add(l + "" + a.iterationFinishedPending); set.add(new ListenerEntry("c")); };
    // Iteration works over a snapshot, so the "c" added during the first run is seen only by the
    // second. Entry b is released and skipped both times, and only the code 5 is recorded in a's
    // flags.
    new DispatchTask(5, 3, set, e).run();
    new DispatchTask(-1, 3, set, e).run();
    assertEquals(asList("atrue", "atrue", "ctrue", Collections.singleton(5)), asList(got.get(0), got.get(1), got.get(2), a.flags));
  }
}
