/*
 * Drives DispatchTask, which picks its behaviour from an integer kind, with one test per kind.
 * Each test builds a small real or stubbed target and asserts what running the task did. Results
 * go into the got list, which is fresh for each test because JUnit makes a new test object per
 * method. Some tests swap global hooks, such as ActivityRecreator's reflective methods or the
 * thread's uncaught-exception handler, and reset some of them before asserting.
 */
package app.task;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.*;
import android.support.v4.media.d_2;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.recyclerview.widget.*;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import animation.ItemInfo;
import browser.*;
import compat.*;
import coroutines.*;
import java.util.*;
import kotlin.Result;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.ExecutorsKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import scheduling.BoundedDispatcher;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final List<Object> got = new ArrayList<>();

    /**
     * Builds the common three-argument form of the task and runs it synchronously on the test
     * thread.
     */
    private static void run(Object target, int kind, Object extra) { new DispatchTask(target, kind, extra).run(); }

    private static Activity activity() { return Robolectric.buildActivity(Activity.class).setup().get(); }

    @Test
    public void kind0FailsOnDispatcher() {
        // ExecutorsKt.from turns the list into a dispatcher that only queues work, so nothing
        // resumes until a queued Runnable is run by hand.
        var queued = new ArrayList<Runnable>();
        var ctx = ExecutorsKt.from(queued::add);
        var done = new Continuation<Object>() {
            public CoroutineContext getContext() { return ctx; }
            public void resumeWith(Object r) { got.add(r); }
        };
        // Kind 0 resumes the unstarted coroutine with the exception as a failure, going through
        // the context's dispatcher. That is why got stays empty until the queued runnable runs.
        run(IntrinsicsKt.createCoroutineUnintercepted(k -> null, done), 0, new IllegalStateException("x"));
        assertTrue(got.isEmpty());
        queued.get(0).run();
        assertEquals("x", ((Result.Failure) got.get(0)).exception.getMessage());
    }

    @Test
    public void kind1ResumesOn() {
        var d = new TaskDispatcher();
        // Kind 1 hands the dispatcher itself to the continuation, so got ends up holding d.
        run(d, 1, (ResumableContinuation) got::add);
        assertEquals(List.of(d), got);
    }

    @Test
    public void kinds2And3TrackAndUnregister() {
        var cb = new RecreationCallbacks() { public void onActivityCreated(Activity a, Bundle b) { got.add(a); } };
        var app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(cb);
        // Kind 2 stores "token" as cb.currentActivity. Kind 3 then unregisters cb from the
        // application, so the activity built afterwards never reaches onActivityCreated and got
        // stays empty.
        run(cb, 2, "token");
        run(app, 3, cb);
        activity();
        assertEquals("token", cb.currentActivity);
        assertTrue(got.isEmpty());
    }

    /**
     * Reflective targets for ActivityRecreator. The three-argument form records its reason and
     * then throws; the two-argument form records its first argument.
     */
    public void stop(Object r, boolean s, String why) { got.add(why); throw new RuntimeException("Unable to stop"); }
    public void stop(Object r, boolean s) { got.add(r); }

    @Test
    public void kind4StopsActivity() throws Exception {
        // With the reason-taking hook installed, kind 4 passes "AppCompat recreation". The hook's
        // exception does not leave run, since the test carries on. Clearing the hook makes the
        // task use the two-argument one, which receives "rec".
        ActivityRecreator.performStopWithReason = getClass().getMethod("stop", Object.class, boolean.class, String.class);
        run(this, 4, "rec");
        ActivityRecreator.performStopWithReason = null;
        ActivityRecreator.performStop = getClass().getMethod("stop", Object.class, boolean.class);
        run(this, 4, "rec");
        assertEquals(List.of("AppCompat recreation", "rec"), got);
    }

    @Test
    public void kind6DrainsAndYields() {
        var delegated = new ArrayList<Runnable>();
        // With a limit of one worker, the 20 dispatched tasks share a single delegated drain
        // runnable instead of each being delegated.
        var d = new BoundedDispatcher(ExecutorsKt.from(delegated::add), 1);
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> got.add(e));
        for (int i = 0; i < 20; i++) {
            int n = i;
            // Task 3 records its number and then throws; every other task only records its number.
            d.dispatch(EmptyCoroutineContext.INSTANCE, () -> { if (got.add(n) && n == 3) throw new IllegalStateException(); });
        }
        // One drain runs tasks 0 to 15. Task 3's exception goes to the thread's uncaught handler
        // and lands in got right after 0..3, giving 17 entries. The drain then yields by
        // delegating itself again, which leaves four tasks.
        delegated.get(0).run();
        assertEquals(17, got.size());
        assertTrue(got.get(4) instanceof IllegalStateException);
        delegated.get(1).run();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(21, got.size());
        // Once the queue is drained, the worker count for d drops back to zero.
        assertEquals(0, BoundedDispatcher.runningWorkers.get(d));
    }

    @Test
    public void kind7RepostsUntilEnded() {
        var a = activity();
        // post is overridden to record the Runnable instead of scheduling it, so a repost shows up
        // in got.
        var rv = new RecyclerView(a) { public boolean post(Runnable r) { return got.add(r); } };
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            public ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new ViewHolder(new View(a)) {}; }
            public void onBindViewHolder(ViewHolder h, int i) {}
            public int getItemCount() { return 1; }
        });
        a.setContentView(rv);
        // Laying out the view creates the view holder for adapter position 0 that the recover
        // animation wraps.
        rv.layout(0, 0, 100, 100);
        var h = new TouchHelper();
        h.recyclerView = rv;
        h.callback = new ItemTouchHelper.SimpleCallback(0, 0) {
            public boolean onMove(RecyclerView r, ViewHolder v, ViewHolder t) { return false; }
            public void onSwiped(ViewHolder v, int d) { got.add(d); }
        };
        var anim = new RecoverAnimation(rv.findViewHolderForAdapterPosition(0));
        h.recoverAnimations.add(anim);
        // While the animation has not ended, kind 7 reposts itself on the RecyclerView. After
        // ended is set, the next run calls onSwiped with 4, the direction handed to the task. got
        // is cleared first to drop anything recorded beforehand.
        var task = new DispatchTask(h, anim, 4);
        got.clear();
        task.run();
        anim.ended = true;
        task.run();
        assertEquals(List.of(task, 4), got);
    }

    @Test
    public void kind8AnimatesBatch() {
        var b = new animator.BatchAnimator() { public void animateItem(ItemInfo i) { got.add(i); } };
        var x = new ItemInfo();
        var y = new ItemInfo();
        var batch = new ArrayList<>(List.of(x, y));
        b.batches.add(batch);
        // Kind 8 feeds each item of the batch to animateItem in order, then empties the batch and
        // removes it from batches.
        run(batch, 8, b);
        assertEquals(List.of(x, y), got);
        assertTrue(batch.isEmpty() && b.batches.isEmpty());
    }

    @Test
    public void kind9NoNetworkAndLogs() throws Exception {
        // The factory's thread runs its body under a thread policy that detects network use with
        // death as the penalty; the policies are compared by toString. The body's exception is
        // then logged under the GlideExecutor tag.
        var t = new executor.WorkerThreadFactory(true).newThread(() -> {
            got.add(StrictMode.getThreadPolicy().toString());
            throw new IllegalStateException("boom");
        });
        t.start();
        t.join();
        assertEquals(List.of(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build().toString()), got);
        assertEquals("boom", ShadowLog.getLogsForTag("GlideExecutor").get(0).throwable.getMessage());
    }

    @Test
    public void kind10DeliversFont() {
        var h = new FontRequestHolder();
        // With no callback set, kind 10 delivers nothing. Once the callback exists, the same call
        // hands the typeface over, so got holds it exactly once.
        run(h, 10, Typeface.DEFAULT);
        h.callback = new font.FontCallback() { public void onFontRetrieved(Typeface t) { got.add(t); } };
        run(h, 10, Typeface.DEFAULT);
        assertEquals(List.of(Typeface.DEFAULT), got);
    }

    @Test
    public void kind11Receives() {
        // Kind 11 passes the extra value straight to the receiver.
        run((util.Receiver) got::add, 11, "v");
        assertEquals(List.of("v"), got);
    }

    @Test
    public void kind12SessionToken() {
        var token = new MediaSessionCompat(RuntimeEnvironment.getApplication(), "t").getSessionToken();
        var b = new Bundle();
        var d = new d_2();
        d.k = new ArrayList<>(List.of(b));
        var proxy = new BrowserServiceProxy(d, new BrowserService());
        d.l = proxy;
        // Kind 12 puts a session binder into the pending bundle under extra_session_binder. The
        // list the bundle came from is left empty, and the proxy ends up with the token's inner
        // token.
        run(token, 12, d);
        assertNotNull(b.getBinder("extra_session_binder"));
        assertTrue(((List<?>) d.k).isEmpty());
        assertSame(token.getToken(), proxy.getSessionToken());
    }

    @Test
    public void otherKindShowsKeyboard() {
        var a = activity();
        var e = new EditText(a);
        a.setContentView(e);
        // Kind 13, given a dialog as its extra, focuses the EditText and opens the soft keyboard
        // for it.
        run(e, 13, new com.afollestad.materialdialogs.MaterialDialog(a));
        assertTrue(e.hasFocus());
        assertTrue(Shadows.shadowOf((InputMethodManager) a.getSystemService("input_method")).isSoftInputVisible());
    }
}
