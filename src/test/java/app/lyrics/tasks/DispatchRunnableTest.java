/*
 * Drives DispatchRunnable, which takes a numeric selector and a target object and runs one job per
 * selector. Each test builds a target, runs one or more selectors through run() on the test
 * thread, or on its own thread where noted, and then checks the target's fields or the shared log.
 * The context wraps the application in an AppCompat theme, which lets AppCompat and Material
 * widgets be created directly. ime() gives access to the input-method service so tests can check
 * keyboard visibility through Robolectric's shadow.
 */
package app.lyrics.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import androidx.preference.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;
import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.activities.MainActivity;
import code.name.monkey.retromusic.fragments.base.*;
import code.name.monkey.retromusic.fragments.genres.*;
import code.name.monkey.retromusic.fragments.playlists.*;
import code.name.monkey.retromusic.fragments.search.*;
import code.name.monkey.retromusic.lyrics.LrcView;
import com.bumptech.glide.*;
import com.bumptech.glide.manager.*;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import listeners.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tasks.*;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
    final List<Object> log = new ArrayList<>();

    /**
     * Builds and runs the job synchronously on the calling thread.
     */
    static void run(int k, Object t) { new DispatchRunnable(k, t).run(); }

    InputMethodManager ime() { return (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE); }

    @Test public void lrcSeeksOnceWhenReady() {
        LrcView v = new LrcView(ctx);
        v.scrollPending = true;
        v.currentTime = 2000;
        // With no lines loaded, the seek is skipped and scrollPending stays set.
        run(0, v);
        assertTrue(v.scrollPending);
        v.lines.add(new LrcView.Line(0, "a"));
        v.lines.add(new LrcView.Line(1500, "b"));
        run(0, v);
        assertFalse(v.scrollPending);
        assertEquals(1, v.currentLine);
    }

    @Test public void plainCallbacks() {
        run(1, (state.Updatable) log::add);
        run(8, (ui.Refreshable) () -> log.add("r"));
        RetryTask rt = new RetryTask();
        rt.request = "q";
        // Selector 18 issues the stored request "q". After pending is set to 1, the next run
        // issues nothing more, so issued stays ["q"].
        run(18, rt);
        rt.pending = 1;
        run(18, rt);
        run(12, new StaggeredGridLayoutManager(2, 1));
        run(22, new Toolbar(ctx) { public boolean showOverflowMenu() { return log.add(22); } });
        // The Updatable is expected to receive 0, the Refreshable adds "r" and the toolbar job
        // adds 22. The layout-manager job adds nothing to the log.
        assertEquals(List.of(0, "r", 22, List.of("q")), List.of(log.get(0), log.get(1), log.get(2), rt.issued));
    }

    @Test public void fragmentManagerSwallowsOnlyStateLoss() {
        fragment.FragmentManagerImpl fm = new fragment.FragmentManagerImpl();
        fm.stateSaved = true;
        // With state already saved, the run returns without throwing.
        run(2, fm);
        fm.stateSaved = false;
        // A pending action that throws this exact NullPointerException is swallowed, while any
        // other exception propagates.
        fm.pending.add(() -> { throw new NullPointerException("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"); });
        run(2, fm);
        fm.pending.add(() -> { throw new IllegalStateException("x"); });
        assertThrows(IllegalStateException.class, () -> run(2, fm));
    }

    @Test public void pagerIdlesAgainAndSizedViewKeepsHeight() {
        ViewPager p = new ViewPager(ctx);
        p.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageScrollStateChanged(int s) { log.add(s); }
        });
        p.beginFakeDrag();
        // The fake drag puts the pager in state 1, and the job must bring it back to 0. Both
        // states reach the listener.
        run(3, p);
        SizedView v = new SizedView(ctx);
        // A 25-pixel-tall layout must leave measuredHeight at 25 after selector 4.
        v.layout(0, 0, 5, 25);
        run(4, v);
        assertEquals(List.of(1, 0, 25), List.of(log.get(0), log.get(1), v.measuredHeight));
    }

    @Test public void requestManagerRejoinsLifecycle() {
        Lifecycle lc = new Lifecycle() {
            public void addListener(LifecycleListener l) { log.add(l); }
            public void removeListener(LifecycleListener l) {}
        };
        RequestManager rm = new RequestManager(Glide.get(ctx), lc, Collections::emptySet, ctx);
        // Discards any registrations made during construction, so only the job's re-registration
        // of rm is counted.
        log.clear();
        run(5, rm);
        assertEquals(List.of(rm), log);
    }

    public static class Prefs extends PreferenceFragmentCompat {
        static final List<Object> seen = new ArrayList<>();
        public void onCreatePreferences(Bundle b, String k) {}
        public RecyclerView onCreateRecyclerView(LayoutInflater i, ViewGroup p, Bundle b) {
            // Records whether the view passed to focusableViewAvailable is the list itself.
            return new RecyclerView(i.getContext()) { public void focusableViewAvailable(View v) { seen.add(v == this); } };
        }
    }

    @Test public void preferenceJobs() {
        Prefs f = new Prefs();
        // commitNow attaches the fragment synchronously, so its list exists before the job runs.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // seen is static and shared across instances, so it is cleared after setup.
        Prefs.seen.clear();
        run(7, f);
        assertEquals(List.of(true), Prefs.seen);
        // Selector 6 on an unattached dialog fragment must not show the soft keyboard.
        run(6, EditTextPreferenceDialogFragmentCompat.newInstance("k"));
        assertFalse(shadowOf(ime()).isSoftInputVisible());
    }

    @Test public void optionsMenuRebuilt() {
        ToolbarWrapper w = new ToolbarWrapper();
        w.menu = new MenuBuilder(ctx);
        boolean[] prepare = {true};
        // The proxy adds one item in onCreatePanelMenu and returns prepare[0] from every other
        // method. With prepare true the menu keeps one item; with false the rebuild leaves it
        // empty.
        w.windowCallback = (Window.Callback) Proxy.newProxyInstance(Menu.class.getClassLoader(), new Class[] {Window.Callback.class}, (o, m, a) -> {
            if (m.getName().equals("onCreatePanelMenu")) return ((Menu) a[1]).add("x") != null;
            return prepare[0];
        });
        run(9, w);
        assertEquals(1, w.menu.size());
        prepare[0] = false;
        run(9, w);
        assertEquals(0, w.menu.size());
    }

    @Test public void scrollAnimatorFadesOut() {
        ScrollAnimator s = new ScrollAnimator();
        // In its initial state the job does not start the animator.
        run(10, s);
        assertFalse(s.animator.isStarted());
        s.animator.setCurrentFraction(0.5f);
        s.state = 2;
        run(10, s);
        // Halfway through at state 2, the job moves to state 3, sets a 500 ms duration, and after
        // 600 ms the animated value ends at 0.
        assertEquals(List.of(3, 500L), List.of(s.state, s.animator.getDuration()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, s.animator.getAnimatedValue());
    }

    @Test public void dragAutoScrollsPastEdgeOnly() {
        DragHelper d = new DragHelper() { public void notifyDragged(ChildHolder h) { log.add(h); } };
        d.recyclerView = new RecyclerView(ctx);
        d.recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        d.recyclerView.layout(0, 0, 100, 100);
        View item = new View(ctx);
        item.setLayoutParams(new RecyclerView.LayoutParams(20, 20));
        item.layout(0, 0, 20, 20);
        d.selected = new ChildHolder(item);
        d.startY = 90;
        d.dy = 5;
        // Starting at y 90 and moving down by 5 inside a 100-pixel-tall list sets startTime and
        // notifies the drag once. Moving up by 5 resets startTime to Long.MIN_VALUE without
        // another notification.
        d.scrollRunnable.run();
        assertNotEquals(Long.MIN_VALUE, d.startTime);
        d.dy = -5;
        d.scrollRunnable.run();
        assertEquals(Long.MIN_VALUE, d.startTime);
        assertEquals(List.of(d.selected), log);
    }

    @Test public void listenerHolderTornDownOnce() {
        ListenerHolder h = new ListenerHolder();
        Subscription s = new Subscription();
        s.cancelable = log::add;
        s.token = "t";
        h.items = new Subscription[] {s, new Subscription()};
        h.cleaner = new ReferenceCleaner();
        h.cleaner.queue = (Disposable) () -> log.add("d");
        run(13, h);
        // The second run adds nothing: the cancelable receives "t" once and the queue is disposed
        // once. Afterwards the subscription is active, the queue is cleared and the listener is
        // null.
        run(13, h);
        assertEquals(List.of("t", "d"), log);
        assertTrue(s.active && h.cleaner.queue == null && s.listener == null);
    }

    @Test public void fragmentsStartPostponedTransition() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Entries are either navigation destinations or fragment instances. Each one must stay
        // un-resumed until the main looper idles, which is when its postponed transition starts.
        for (Object o : new Object[] {R.id.albumDetailsFragment, R.id.homeFragment, new PlaylistDetailsFragment(), new GenreDetailsFragment(), new SearchFragment()}) {
            if (o instanceof Fragment) a.getSupportFragmentManager().beginTransaction().replace(R.id.container, (Fragment) o).commitNow();
            else navigation.Navigation.findNavController(a).navigate((Integer) o, null, null, null);
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
            assertFalse(f.isResumed());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(f.isResumed());
        }
        // This constructor takes a null first argument and selector 19, and must call
        // startPostponedEnterTransition once.
        new DispatchRunnable(null, new AbsRecyclerViewFragment() {public void startPostponedEnterTransition() {log.add(19);}}, 19).run();
        assertEquals(List.of(19), log);
    }

    @Test public void threadJobs() throws Exception {
        // The worker records its own priority. The expected value, 10, equals
        // Process.THREAD_PRIORITY_BACKGROUND.
        Thread t = new Thread(new DispatchRunnable(16, (Runnable) () -> log.add(android.os.Process.getThreadPriority(0))));
        t.start();
        t.join();
        ReferenceCleaner c = new ReferenceCleaner();
        ReferenceQueue<Object> q = new ReferenceQueue<>();
        c.queue = q;
        new resource.CleanupRef(log, q).enqueue();
        t = new Thread(new DispatchRunnable(17, c));
        t.start();
        while (c.cleaned.isEmpty()) Thread.sleep(5);
        t.interrupt();
        t.join(2000);
        assertFalse(t.isAlive());
        assertEquals(List.of(10), log);
    }

    @Test public void viewJobs() {
        CheckableView cv = new CheckableView(ctx) { public void drawableStateChanged() { log.add("s"); } };
        // The pending runnable must be cleared and the drawable state refreshed once.
        cv.pendingRunnable = () -> {};
        run(20, cv);
        com.google.android.material.textfield.TextInputLayout til = new com.google.android.material.textfield.TextInputLayout(ctx);
        run(28, til);
        browser.ClientRegistration reg = new browser.ClientRegistration();
        reg.server = new browser.ClientRegistration.Server();
        reg.messenger = new browser.ClientRegistration.Handle();
        Messenger m = new Messenger(new Handler(Looper.getMainLooper()));
        reg.messenger.target = m;
        // The server maps the messenger's binder to a client, and selector 24 must remove that
        // entry.
        reg.server.clients.put(m.getBinder(), 1);
        run(24, reg);
        assertTrue(cv.pendingRunnable == null && til.endLayout.endIconView.isActivated() && reg.server.clients.isEmpty());
        assertEquals(List.of("s"), log);
    }

    @Test public void searchShowsPendingKeyboardOnce() {
        SearchView sv = new SearchView(ctx);
        SearchView.SearchAutoComplete t = sv.findViewById(androidx.appcompat.R.id.search_src_text);
        // Before the search field is expanded the job shows no keyboard. After
        // setIconified(false), the next run shows it.
        run(21, t);
        sv.setIconified(false);
        assertFalse(shadowOf(ime()).isSoftInputVisible());
        run(21, t);
        assertTrue(shadowOf(ime()).isSoftInputVisible());
    }

    @Test public void taskQueueRunsNamedTasksAndRestoresName() {
        TaskQueue q = new TaskQueue();
        String name = Thread.currentThread().getName();
        q.ready.add(new Task("t1", new TaskOwner()) { public long run() {
            // Records the thread name on each run and throws on the second. The test expects both
            // runs to see the name "t1", the original name to be restored after the exception, and
            // the ready queue to be empty.
            if (log.add(Thread.currentThread().getName()) && log.size() > 1) throw new IllegalStateException();
            return 0; } });
        assertThrows(IllegalStateException.class, () -> run(99, q));
        assertEquals(List.of("t1", "t1", name, 0), List.of(log.get(0), log.get(1), Thread.currentThread().getName(), q.ready.size()));
    }
}
