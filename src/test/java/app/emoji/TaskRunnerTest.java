/*
 * Runs a single runnable type against many unrelated jobs and checks what each job leaves behind.
 * Each test builds the collaborators for one job and runs it, either directly or on an executor,
 * and then checks what reached the shared collectors. JUnit builds a fresh instance for each test
 * method, so got, seen and canceled start empty, or true, in every test. got is a blocking queue
 * so that a test can wait with a timeout for values added on worker threads. holder wraps a
 * dynamic-proxy Call in which every method returns canceled[0], so flipping that flag changes how
 * each later response is reported.
 */
package app.emoji;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import app.analytics.*;
import artwork.*;
import com.google.common.collect.ImmutableList;
import common.*;
import emoji2.*;
import exoplayer.*;
import fragment.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import playback.*;
import retrofit2.*;
import source.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskRunnerTest {
    final android.app.Application app = RuntimeEnvironment.getApplication();
    final BlockingQueue<Object> got = new LinkedBlockingQueue<>();
    final MetadataRepoLoaderCallback cb = new MetadataRepoLoaderCallback() {
        // The thread name is queued before the throwable, so a reader takes the name first and
        // then the error.
        public void onFailed(Throwable t) { got.add(Thread.currentThread().getName()); got.add(t); }
        public void onLoaded(EmojiMetadata m) { got.add(m); }
    };
    final List<Object> seen = new ArrayList<>();
    /**
     * Starts as true so that the first response delivered through holder is reported as a
     * cancellation.
     */
    final boolean[] canceled = {true};
    /**
     * Runnable::run makes the wrapped call deliver its callbacks on the calling thread, so seen is
     * filled before the next statement runs.
     */
    final CallHolder holder = new CallHolder(new ExecutorCallbackCall(Runnable::run, (Call) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {Call.class}, (p, m, a) -> canceled[0])), new Callback() {
        public void onFailure(Call c, Throwable t) { seen.add(t); }
        public void onResponse(Call c, Response r) { seen.add(r); }
    });

    @Test
    public void loadReportsMissingProviderFromNamedWorker() throws Exception {
        // No font provider is registered here. The asserts expect the failure to come from a
        // worker thread named EmojiCompatInitializer, with a device-unavailable message.
        new EmojiInitializer(app).load(cb);
        assertEquals("EmojiCompatInitializer", got.poll(5, TimeUnit.SECONDS));
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) got.take()).getMessage());
    }

    @Test
    public void getReturnsConnectivityManager() {
        assertTrue(new EmojiInitializer(app, true).get() instanceof android.net.ConnectivityManager);
    }

    @Test
    public void providerLoadReportsThroughShutdownCallback() throws Exception {
        // Registers a system-flagged provider that answers the font-loading intent, and installs
        // its package with one signature. The test still expects the run to end in
        // NameNotFoundException.
        var ri = new ResolveInfo();
        ProviderInfo pi = ri.providerInfo = new ProviderInfo();
        pi.authority = "fonts.auth";
        pi.packageName = "fonts.pkg";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        var pm = shadowOf(app.getPackageManager());
        pm.addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), ri);
        var pkg = new PackageInfo();
        pkg.packageName = "fonts.pkg";
        pkg.signatures = new Signature[] {new Signature(new byte[] {1})};
        pm.installPackage(pkg);
        // The pool has a core size of 0 and a single worker. awaitTermination returns true only
        // after shutdown, so the final assert passes only if the job shuts down the executor it
        // was handed.
        var ex = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        ex.execute(new TaskRunner(new EmojiInitializer(app), cb, ex, 0));
        // Discards the worker's thread name so that take() returns the error itself.
        got.poll(5, TimeUnit.SECONDS);
        assertTrue(got.take() instanceof PackageManager.NameNotFoundException);
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void httpResultReachesCallbackCanceledAsError() {
        Response<String> r = Response.success("ok");
        var e = new IOException("x");
        // Trace: canceled is true, so this response arrives as IOException("Canceled"). The
        // failure e then passes through unchanged. Once canceled is false, r arrives as itself,
        // giving seen = [Canceled, e, r].
        holder.onResponse(null, r);
        holder.onFailure(null, e);
        canceled[0] = false;
        holder.onResponse(null, r);
        assertEquals("Canceled", ((IOException) seen.get(0)).getMessage());
        assertEquals(asList(e, r), seen.subList(1, 3));
    }

    @Test
    public void endsViewTransitionThenCompletesEffect() {
        var parent = new FrameLayout(app);
        var child = new View(app);
        parent.addView(child);
        // A transition started before removeView keeps the removal pending. The
        // completeSpecialEffect check expects a null parent, which shows the job ends the
        // transition before it completes the effect.
        parent.startViewTransition(child);
        parent.removeView(child);
        var info = new AnimationInfo() {
            public void completeSpecialEffect() { seen.add(child.getParent() == null); }
        };
        new TaskRunner(new DefaultSpecialEffectsController(parent), child, info, 3).run();
        assertEquals(asList(true), seen);
        // With a null controller the same job fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaskRunner(null, child, info, 3).run());
    }

    @Test
    public void setItemReplacesPlaylistAppliesSettingsAndPrepares() {
        settings.PlaybackSettings.init(app);
        // Stored speed 1.5 and pitch 0.8 are expected to appear on the player's playback
        // parameters after setItem.
        settings.PlaybackSettings.prefs.edit().putFloat("playback_speed", 1.5f).putFloat("playback_pitch", 0.8f).commit();
        var p = new ExoPlayerImpl();
        // Seeds an old playlist entry and a one-element shuffle order, so the size check proves
        // setItem replaced the entry rather than appending to it.
        p.p.add(new MediaSourceHolderSnapshot("old", null));
        p.shuffleOrder = new DefaultShuffleOrder(new int[] {0}, new Random(1));
        var pc = new PlayerController(p);
        var item = new MediaItem(null);
        pc.setItem(item, null);
        assertEquals(1, p.p.size());
        assertSame(item, ((MediaSourceHolderSnapshot) p.p.get(0)).mediaSource.mediaItem);
        assertEquals(new AudioAttributes(2), p.audioAttributes);
        assertEquals(asList(1.5f, 0.8f), asList(p.playbackParameters.speed, p.playbackParameters.pitch));
        assertEquals(asList(2, 2), asList(p.playbackInfo.playbackState, p.pendingOperationAcks));
        Handler h = p.internalPlayer.handler.handler;
        // Only checks that these three message codes are queued on the internal handler; their
        // meaning lies outside this test.
        assertTrue(h.hasMessages(17) && h.hasMessages(31) && h.hasMessages(29));
    }

    @Test
    public void artworkGivesBackgroundAndReadableText() {
        int blue = 0xFF1A3D7A, yellow = 0xFFF2C14E;
        var bm = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bm.eraseColor(blue);
        var canvas = new Canvas(bm);
        // The clip limits drawColor to x 150..300, so the left half stays blue and the right half
        // turns yellow. The processor is expected to pick blue as the background and yellow as the
        // secondary text colour.
        canvas.clipRect(150, 0, 300, 300);
        canvas.drawColor(yellow);
        ArtworkColorProcessor p = new ArtworkColorProcessor(), none = new ArtworkColorProcessor();
        p.artwork = new BitmapDrawable(app.getResources(), bm);
        var main = new Handler(Looper.getMainLooper());
        new TaskRunner(p, main, (OnPaletteLoadedListener) seen::add, 5).run();
        // A processor with no artwork still reports to the listener.
        new TaskRunner(none, main, (OnPaletteLoadedListener) seen::add, 5).run();
        // Listener calls are posted to the main looper and delivered only when it idles, in
        // submission order: p first, then none.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(p, none), seen);
        assertEquals(asList(blue, yellow), asList(p.backgroundColor, p.secondaryTextColor));
        // The primary text colour must reach a contrast ratio of at least 4.5 against the blue
        // background.
        assertTrue(ContrastUtils.contrast(p.primaryTextColor, blue) >= 4.5);
    }

    @Test
    public void periodQueueUpdateReachesTracker() {
        var p = new ExoPlayerImpl();
        p.playbackInfo.timeline = new Timeline(0, "a");
        AnalyticsCollector c = p.analyticsCollector;
        MediaPeriodQueueTracker q = c.mediaPeriodQueue;
        MediaPeriodId a = new MediaPeriodId("a", -1, -1), b = new MediaPeriodId("b", -1, -1);
        // The builder already holds period a and b is passed as the reading period. Expected
        // result: queue head a, playing a, reading b, current a.
        new TaskRunner(new MediaPeriodQueue(c), ImmutableList.builder().add(a), b, 6).run();
        assertEquals(asList(a, a, b, a), asList(q.periodQueue.get(0), q.playingMediaPeriod, q.readingMediaPeriod, q.currentPlayerMediaPeriod));
    }

    @Test
    public void downstreamFormatReachesCollector() {
        AnalyticsCollector c = new ExoPlayerImpl().analyticsCollector;
        c.listeners.add(new AnalyticsListener() {
            public void onDownstreamFormatChanged(EventTime t, MediaLoadData d) { seen.add(d); }
        });
        var o = new MediaSourceList();
        o.eventListener = c;
        var d = new MediaLoadData();
        // The pair holds window index 0 and the period id. The listener must receive the same
        // MediaLoadData instance once.
        new TaskRunner(new ForwardingEventListener(o), Pair.create(0, new MediaPeriodId("a", -1, -1)), d, 7).run();
        assertEquals(asList(d), seen);
    }
}
