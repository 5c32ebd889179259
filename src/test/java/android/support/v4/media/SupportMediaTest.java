/*
 * Robolectric tests that build d_2 through its different constructors and check the results:
 * request headers, methods and tags, path fields, loading lists from an asset, saved-state values,
 * cached view-model creation, caption event times and cues, deep-link intents and task stacks, and
 * how the browser service sets itself up.
 */
package android.support.v4.media;

import static kotlin.jvm.JvmClassMappingKt.getKotlinClass;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.os.Bundle;
import android.util.Base64;
import androidx.lifecycle.*;
import browser.*;
import captions.*;
import cues.CueData;
import flows.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import model.*;
import nav.DeepLinkTarget;
import navigation.*;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import platform.*;

@RunWith(RobolectricTestRunner.class)
public class SupportMediaTest {
    static class Model extends ViewModel {}

    /**
     * Prefix of the deep-link intent extra keys; the tests append Ids, Args and Intent to it.
     */
    private static final String K = "android-support-nav:controller:deepLink";
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void requestBuilderSetsHeader() {
        d_2 r = new d_2(5);
        r.header("A", "1");
        // The second name differs only in case. The expected text keeps a single header, with the
        // later name's casing and the value trimmed to 2.
        r.header("a", " 2 ");
        assertEquals("GET", r.k);
        assertEquals("a: 2\n", ((okhttp3.Headers.Builder) r.m).build().toString());
    }

    @Test
    public void requestMethodChecksBody() {
        d_2 r = new d_2(5);
        http.RequestPayload body = new http.RequestPayload() {};
        // The test expects POST without a body and HEAD with a body to be rejected with these
        // messages, and PUT with a body to be accepted.
        assertEquals("method POST must have a request body.", assertThrows(IllegalArgumentException.class, () -> r.f("POST", null)).getMessage());
        assertEquals("method HEAD must not have a request body.", assertThrows(IllegalArgumentException.class, () -> r.f("HEAD", body)).getMessage());
        r.f("PUT", body);
        assertEquals("PUT", r.k);
    }

    @Test
    public void requestTagsByType() {
        d_2 r = new d_2(5);
        r.tag(String.class, "t");
        // Tags are keyed by Kotlin class, so the lookup converts String.class with getKotlinClass.
        assertEquals("t", ((Map<?, ?>) r.o).get(getKotlinClass(String.class)));
        assertEquals("Value cannot be cast to kotlin.Int", assertThrows(ClassCastException.class, () -> r.tag(Integer.class, "t")).getMessage());
        r.tag(String.class, null);
        assertTrue(((Map<?, ?>) r.o).isEmpty());
    }

    @Test
    public void pathsWithDefaultStyle() {
        d_2 p = new d_2(8);
        assertTrue(p.k instanceof Path && p.m instanceof Path && p.k != p.l && p.l != p.m);
        assertSame(shape.PathStyle.DEFAULT, p.n);
    }

    @Test
    public void publicSuffixListsLoadFromAsset() throws IOException {
        d_2 s = new d_2(0);
        s.k();
        assertEquals(ByteString.encodeUtf8("com\norg"), s.n);
        assertEquals(ByteString.encodeUtf8("www.ck"), s.o);
        // With no current platform, a fresh instance's load is expected to throw IOException, yet
        // its latch must still reach zero, so any thread awaiting it returns instead of blocking.
        RuntimePlatform.current = null;
        d_2 none = new d_2(0);
        assertThrows(IOException.class, none::k);
        assertEquals(0, ((CountDownLatch) none.m).getCount());
    }

    @Test
    public void savedStateSetsValueAndHolders() {
        d_2 h = new d_2(Map.of());
        StateFlowImpl live = new StateFlowImpl(null), flow = new StateFlowImpl(null);
        ((Map<String, Object>) h.n).put("k", live);
        ((Map<String, Object>) h.m).put("k", flow);
        // set is expected to store 7 in the value map and to push it into both holders registered
        // under the same key.
        h.set("k", 7);
        assertEquals(List.of(7, 7, 7), List.of(((Map<?, ?>) h.k).get("k"), live.value, flow.value));
    }

    @Test
    public void viewModelCreatedOnceAndCached() {
        int[] calls = {0};
        ViewModelFactory f = (c, e) -> new Model();
        // The store producer counts its calls; the ternary always yields a store, because the
        // incremented counter is above zero.
        d_2 lazy = new d_2(getKotlinClass(Model.class), () -> ++calls[0] > 0 ? new ViewModelStore() : null, () -> f, ModelExtras::new);
        Object vm = lazy.getValue();
        assertTrue(vm instanceof Model);
        assertSame(vm, lazy.getValue());
        assertEquals(1, calls[0]);
        class Local extends ViewModel {}
        // A local ViewModel subclass is expected to be rejected with IllegalArgumentException when
        // its value is first requested.
        assertThrows(IllegalArgumentException.class, new d_2(getKotlinClass(Local.class), ViewModelStore::new, () -> f, ModelExtras::new)::getValue);
    }

    /**
     * Builds a caption node with 9 as its fourth value. A node that names an image refers to
     * region i, and the others name no region.
     */
    private static CaptionNode n(String tag, String text, long start, String image, String style) {
        return new CaptionNode(tag, text, start, 9, image == null ? null : "i", image, style);
    }

    private d_2 captions() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<String, Object> styles = new HashMap<>(Map.of("del", new DeletionSpan()));
        HashMap<String, CaptionRegion> regions = new HashMap<>(Map.of("t", new CaptionRegion(0.1f, 0.9f, 0, 2, 0.8f, 0.2f, 1, 0.05f, 0),
                "i", new CaptionRegion(0.2f, 0.3f, 0, 0, 0.5f, 0.4f, 1, 0.05f, 1)));
        HashMap<String, String> images = new HashMap<>(Map.of("img", Base64.encodeToString(png.toByteArray(), 0)));
        CaptionNode p = new CaptionNode("p", null, 0, 9, null, null, null, n(null, "  a   b ", 0, null, null), n("br", null, 0, null, null),
                n(null, " c", 5, null, null), n("span", "x", 0, null, "del"), n("div", null, 0, "img", null), n("div", null, 0, "none", null));
        return new d_2(new CaptionNode("body", null, 0, Long.MAX_VALUE, "t", null, null, p), styles, regions, images);
    }

    @Test
    public void captionTimelineEventTimes() {
        d_2 t = captions();
        // The test expects three event times, with 5 at index 1. From 5 and from 6 the next index
        // is 2, and from 9 there is none, so the third time lies above 6 and at most 9.
        assertEquals(3, t.eventCount());
        assertEquals(5, t.eventTime(1));
        assertArrayEquals(new int[] {2, 2, -1}, new int[] {t.nextEventIndex(6), t.nextEventIndex(5), t.nextEventIndex(9)});
    }

    @Test
    public void captionCuesAtTime() {
        List<Object> cues = captions().cuesAt(6);
        assertEquals(2, cues.size());
        CueData image = (CueData) cues.get(0), text = (CueData) cues.get(1);
        assertNotNull(image.bitmap);
        assertEquals(0.4f, image.bitmapHeight, 0);
        // Runs of spaces collapse and the ends are trimmed, the br becomes a newline, " c" counts
        // because it starts at 5, and the span styled with DeletionSpan adds no text.
        assertEquals("a b\nc", text.text.toString());
        assertEquals(2, text.lineAnchor);
        assertEquals(List.of(0.9f, 0.1f, 0.8f, 0.05f, 1, 1), List.of(text.line, text.position, text.size, text.textSize, text.textSizeType, image.verticalType));
    }

    /**
     * Builds a controller whose graph 100 holds destinations 2 and 3, with 2 as the start, and
     * adds a DeepLinkTarget with an empty Bundle for each given id.
     */
    private d_2 deepLink(Context c, int... ids) {
        NavigationController nc = new NavigationController(c);
        DestinationGraph g = nc.graphSource.graph = new DestinationGraph(100);
        Destination a = new Destination(2), b = new Destination(3);
        g.children.addAll(Arrays.asList(a, b));
        a.parent = b.parent = g;
        g.start = a;
        d_2 d = new d_2(nc);
        for (int id : ids) ((List<Object>) d.o).add(new DeepLinkTarget(id, new Bundle()));
        return d;
    }

    @Test
    public void deepLinkIntentForHostActivity() {
        Intent i = (Intent) deepLink(new ContextWrapper(Robolectric.buildActivity(Activity.class).get())).m;
        assertEquals(Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(0x10008000, i.getFlags());
    }

    @Test
    public void deepLinkBuildsTaskStack() {
        assertThrows(IllegalStateException.class, deepLink(app)::c);
        d_2 d = deepLink(app, 3, 2);
        List<Intent> stack = d.c().intents;
        Intent i = (Intent) d.m, top = stack.get(stack.size() - 1);
        // The ids extra is expected to list graph 100 first, then the targets 3 and 2 in the order
        // they were added.
        assertArrayEquals(new int[] {100, 3, 2}, i.getIntArrayExtra(K + "Ids"));
        List<Bundle> args = i.getParcelableArrayListExtra(K + "Args");
        // The graph entry is expected to share the first target's Bundle, while each target keeps
        // its own.
        assertTrue(args.get(0) == args.get(1) && args.get(1) != args.get(2));
        assertSame(i, top.getParcelableExtra(K + "Intent"));
        assertTrue(assertThrows(IllegalArgumentException.class, deepLink(app, 99)::c).getMessage().startsWith("Navigation destination 99 cannot"));
    }

    @Test
    public void deepLinkFindsDestination() {
        d_2 d = deepLink(app);
        // The lookup is expected to find the graph itself by 100 and a child by 3, and to give
        // null for 4, which is neither.
        assertArrayEquals(new int[] {100, 3}, new int[] {d.d(100).info.id, d.d(3).info.id});
        assertNull(d.d(4));
    }

    @Test
    public void deepLinkChecksTargets() {
        deepLink(app, 3).n();
        assertThrows(IllegalArgumentException.class, deepLink(app, 4)::n);
    }

    @Test
    public void browserServiceCreatedThroughProxy() {
        BrowserService s = Robolectric.setupService(BrowserService.class);
        // setupService creates the service and runs onCreate. The test expects a
        // BrowserServiceProxy, a reference back to the service and an empty list.
        assertTrue(s.impl.l instanceof BrowserServiceProxy);
        assertSame(s, s.impl.n);
        assertTrue(((List<?>) s.impl.k).isEmpty());
    }
}
