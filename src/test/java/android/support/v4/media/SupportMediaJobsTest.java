package android.support.v4.media;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Base64;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.z0_2;
import browser.BrowserService;
import browser.BrowserServiceProxy;
import captions.CaptionNode;
import captions.CaptionRegion;
import captions.DeletionSpan;
import compat.TaskStack;
import cues.CueData;
import http.RequestPayload;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.JvmClassMappingKt;
import model.ModelExtras;
import nav.DeepLinkTarget;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.NavigationController;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.AndroidRuntime;
import platform.RuntimePlatform;
import request.HeaderBuilder;

@RunWith(RobolectricTestRunner.class)
public class SupportMediaJobsTest {
    static class Model extends z0_2 {}

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void requestBuilderSetsHeader() {
        d_2 r = new d_2(5);
        r.e("A", "1");
        r.e("a", " 2 ");
        assertEquals("GET", r.k);
        assertEquals(Arrays.asList("a", "2"), ((HeaderBuilder) r.m).namesAndValues);
        assertThrows(IllegalArgumentException.class, () -> r.e("A", "x\n"));
    }

    @Test
    public void requestMethodChecksBody() {
        d_2 r = new d_2(5);
        RequestPayload body = new RequestPayload() {};
        assertEquals("method POST must have a request body.", assertThrows(IllegalArgumentException.class, () -> r.f("POST", null)).getMessage());
        assertEquals("method HEAD must not have a request body.", assertThrows(IllegalArgumentException.class, () -> r.f("HEAD", body)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> r.f("", null));
        r.f("PUT", body);
        assertEquals("PUT", r.k);
        assertSame(body, r.n);
    }

    @Test
    public void requestTagsByType() {
        d_2 r = new d_2(5);
        r.m(String.class, null);
        r.m(String.class, "t");
        assertEquals("t", ((Map<?, ?>) r.o).get(JvmClassMappingKt.getKotlinClass(String.class)));
        assertEquals("Value cannot be cast to kotlin.Int", assertThrows(ClassCastException.class, () -> r.m(Integer.class, "t")).getMessage());
        r.m(String.class, null);
        assertTrue(((Map<?, ?>) r.o).isEmpty());
    }

    @Test
    public void pathsWithDefaultStyle() {
        d_2 p = new d_2(8);
        assertTrue(p.k instanceof Path && p.l instanceof Path && p.m instanceof Path && p.k != p.l && p.l != p.m);
        assertSame(shape.PathStyle.DEFAULT, p.n);
    }

    @Test
    public void publicSuffixListsLoadFromAsset() throws IOException {
        d_2 s = new d_2(0);
        RuntimePlatform.current = new AndroidRuntime(app);
        try {
            s.k();
        } finally {
            RuntimePlatform.current = null;
        }
        assertEquals(ByteString.encodeUtf8("com\norg"), s.n);
        assertEquals(ByteString.encodeUtf8("www.ck"), s.o);
        d_2 none = new d_2(0);
        assertThrows(IOException.class, none::k);
        assertEquals(0, ((CountDownLatch) none.m).getCount());
    }

    @Test
    public void savedStateSetsValueAndHolders() {
        Map<String, Object> init = new HashMap<>();
        d_2 h = new d_2(init);
        kotlinx.coroutines.flow.e_2 live = new kotlinx.coroutines.flow.e_2(null);
        ((Map<String, Object>) h.n).put("k", live);
        h.l("k", 7);
        assertEquals(7, ((Map<?, ?>) h.k).get("k"));
        assertEquals(7, live.value);
        assertTrue(init.isEmpty());
    }

    @Test
    public void viewModelCreatedOnceAndCached() {
        int[] calls = {0};
        d_2 lazy = new d_2(JvmClassMappingKt.getKotlinClass(Model.class), () -> { calls[0]++; return new e1_2(); },
                () -> (androidx.lifecycle.b1_2) (c, e) -> new Model(), ModelExtras::new);
        Object vm = lazy.getValue();
        assertTrue(vm instanceof Model);
        assertSame(vm, lazy.getValue());
        assertEquals(1, calls[0]);
        class Local extends z0_2 {}
        d_2 local = new d_2(JvmClassMappingKt.getKotlinClass(Local.class), e1_2::new, () -> null, ModelExtras::new);
        assertThrows(IllegalArgumentException.class, local::getValue);
    }

    private static CaptionNode node(String tag, String text, long start, long end, String region, String image, String style, CaptionNode... c) {
        return new CaptionNode(tag, text, start, end, region, image, style, c);
    }

    private d_2 captions() {
        Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<String, Object> styles = new HashMap<>();
        styles.put("del", new DeletionSpan());
        HashMap<String, CaptionRegion> regions = new HashMap<>();
        regions.put("t", new CaptionRegion(0.1f, 0.9f, 0, 2, 0.8f, 0.2f, 1, 0.05f, Integer.MIN_VALUE));
        regions.put("i", new CaptionRegion(0.2f, 0.3f, 0, 0, 0.5f, 0.4f, 1, 0.05f, 1));
        HashMap<String, String> images = new HashMap<>();
        images.put("img", Base64.encodeToString(png.toByteArray(), 0));
        CaptionNode p = node("p", null, 0, 9, null, null, null, node(null, "  a   b ", 0, 9, null, null, null),
                node("br", null, 0, 9, null, null, null), node(null, " c", 5, 9, null, null, null), node("span", "x", 0, 9, null, null, "del"),
                node("div", null, 0, 9, "i", "img", null), node("div", null, 0, 9, "i", "none", null));
        return new d_2(node("body", null, 0, Long.MAX_VALUE, "t", null, null, p), styles, regions, images);
    }

    @Test
    public void captionTimelineEventTimes() {
        d_2 t = captions();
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
        assertEquals(0.5f, image.size, 0);
        assertEquals(0.4f, image.bitmapHeight, 0);
        assertEquals("a b\nc", text.text.toString());
        assertEquals(0.9f, text.line, 0);
        assertEquals(2, text.lineAnchor);
    }

    private NavigationController controller(Context c) {
        NavigationController nc = new NavigationController(c);
        DestinationGraph g = new DestinationGraph(100);
        Destination a = new Destination(2), b = new Destination(3);
        g.children.addAll(Arrays.asList(a, b));
        a.parent = b.parent = g;
        g.start = a;
        nc.graphSource.graph = g;
        return nc;
    }

    private static void target(d_2 d, int id, Bundle args) {
        ((ArrayList<Object>) d.o).add(new DeepLinkTarget(id, args));
    }

    @Test
    public void deepLinkIntentForHostActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        d_2 d = new d_2(controller(new ContextWrapper(activity)));
        Intent i = (Intent) d.m;
        assertEquals(Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(0x10008000, i.getFlags());
        assertTrue(((List<?>) d.o).isEmpty());
    }

    @Test
    public void deepLinkBuildsTaskStack() {
        d_2 d = new d_2(controller(app));
        assertThrows(IllegalStateException.class, d::c);
        Bundle argsB = new Bundle(), argsA = new Bundle();
        target(d, 3, argsB);
        target(d, 2, argsA);
        TaskStack stack = d.c();
        Intent i = (Intent) d.m;
        assertArrayEquals(new int[] {100, 3, 2}, i.getIntArrayExtra("android-support-nav:controller:deepLinkIds"));
        assertEquals(Arrays.asList(argsB, argsB, argsA), i.getParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs"));
        Intent last = stack.intents.get(stack.intents.size() - 1);
        assertSame(i, last.getParcelableExtra("android-support-nav:controller:deepLinkIntent"));
        target(d, 99, null);
        assertTrue(assertThrows(IllegalArgumentException.class, d::c).getMessage().startsWith("Navigation destination 99 cannot be found"));
    }

    @Test
    public void deepLinkFindsDestination() {
        d_2 d = new d_2(controller(app));
        assertEquals(100, d.d(100).info.id);
        assertEquals(3, d.d(3).info.id);
        assertNull(d.d(4));
    }

    @Test
    public void deepLinkChecksTargets() {
        d_2 d = new d_2(controller(app));
        target(d, 3, null);
        d.n();
        target(d, 4, null);
        assertThrows(IllegalArgumentException.class, d::n);
    }

    @Test
    public void browserServiceCreatedThroughProxy() {
        BrowserService s = Robolectric.setupService(BrowserService.class);
        assertTrue(s.impl.l instanceof BrowserServiceProxy);
        assertSame(s, s.impl.n);
        assertTrue(((List<?>) s.impl.k).isEmpty());
    }
}
