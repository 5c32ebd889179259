/*
 * Drives an action handler whose behaviour is chosen by a kind number, with the receiver and extra
 * object fixed at construction and one argument per invoke; run builds and invokes one in a single
 * step. Tests cover cancelling a delayed resume, inserting and updating playlist rows, relaying a
 * value, starting playback from a folder file or offering a media scan, running a task under a
 * lock, filling a song list, building navigation options and navigating a back-stack entry.
 */
package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;
import android.os.*;
import android.view.*;
import adapter.SongAdapter;
import code.name.monkey.retromusic.activities.MainActivity;
import code.name.monkey.retromusic.db.*;
import code.name.monkey.retromusic.fragments.folder.FoldersFragment;
import code.name.monkey.retromusic.fragments.other.DetailListFragment;
import code.name.monkey.retromusic.model.*;
import code.name.monkey.retromusic.service.*;
import com.google.android.material.snackbar.SnackbarContentLayout;
import dao.*;
import java.io.*;
import java.time.Duration;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import navigation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.PlayerRemote;
import sqlite.Connection;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Songs whose paths let the folder test match a file against the list.
     */
    private final Song a = new Song("a", "/m/a.mp3", 80000), b = new Song("B", "/m/b.mp3", 125000);

    private Object run(Object receiver, int kind, Object extra, Object arg) {
        return new ActionHandler(receiver, kind, extra).invoke(arg);
    }

    private static String t(android.widget.TextView v) {
        return v.getText().toString();
    }

    /**
     * Builds and starts the main activity, then commits the fragment immediately so its views
     * exist before the handler runs.
     */
    private MainActivity attach(androidx.fragment.app.Fragment f) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(f, "f").commitNow();
        return activity;
    }

    @Test
    public void kind0() {
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] ran = {false};
        Runnable resume = new coroutines.ResumeRunnable(() -> ran[0] = true);
        handler.postDelayed(resume, 100);
        // Kind 0 removes the posted resume and returns Unit, so idling past the 100 ms delay never
        // runs it.
        assertSame(Unit.INSTANCE, run(new HandlerDispatcher(handler), 0, resume, new RuntimeException()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ran[0]);
    }

    @Test
    public void kinds1And2() {
        Connection c = new Connection(new PlaylistDatabase(app, null).getWritableDatabase());
        PlaylistDaoImpl dao = new PlaylistDaoImpl();
        // Kind 2 inserts a row and returns its id: 0 lets the database assign 1, an explicit 7 is
        // kept, and reusing 7 breaks the key constraint.
        assertEquals(1L, run(dao, 2, new PlaylistEntity(0, "Rock"), c));
        assertEquals(7L, run(dao, 2, new PlaylistEntity(7, "Jazz"), c));
        assertThrows(SQLiteConstraintException.class, () -> run(dao, 2, new PlaylistEntity(7, "Pop"), c));
        // Kind 1 updates the name of the existing row 7.
        run(new UpdatingDao(), 1, new StoredItem(7, "Blues"), c);
        assertEquals("Blues", android.database.DatabaseUtils.stringForQuery(c.db, "SELECT playlist_name FROM PlaylistEntity WHERE playlist_id = 7", null));
    }

    @Test
    public void kind3() {
        StateHolder holder = new StateHolder();
        Boolean[] got = {null};
        // Kind 3 stores the value on the holder and also passes it to the callback.
        run(holder, 3, (callback.ValueCallback) v -> got[0] = v, true);
        assertArrayEquals(new Boolean[]{true, true}, new Boolean[]{holder.lastValue, got[0]});
    }

    @Test
    public void kind6() {
        FoldersFragment fragment = new FoldersFragment();
        MainActivity activity = attach(fragment);
        Ref.ObjectRef<File> file = new Ref.ObjectRef<>();
        file.element = new File("/m/b.mp3");
        // The file matching b's path starts the list playing at index 1.
        run(file, 6, fragment, Arrays.asList(a, b));
        assertEquals(Arrays.asList(a, b), PlayerRemote.playingQueue);
        assertEquals(1, PlayerRemote.position);

        file.element = new File("/m/c.mp3");
        // A file that is not in the list shows a snackbar naming it, with a Scan action in the
        // accent colour. Clicking the action asks the media scanner for that path.
        run(file, 6, fragment, Arrays.asList(a, b));
        SnackbarContentLayout bar = (SnackbarContentLayout) ((ViewGroup) activity.binding.container.getChildAt(1)).getChildAt(0);
        assertEquals("c.mp3 is not listed in the media store.", t(bar.getMessageView()));
        assertEquals("Scan", t(bar.getActionView()));
        assertEquals(android.support.v4.media.ThemeColors.accent(activity), bar.getActionView().getCurrentTextColor());
        bar.getActionView().performClick();
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains("/m/c.mp3"));
    }

    @Test
    public void kind7() {
        lock.LockOwner owner = new lock.LockOwner();
        boolean[] held = {false};
        // Kind 7 runs the task while holding the owner's monitor.
        run(owner, 7, new lock.LockedTask() {
            @Override
            public void run() { held[0] = Thread.holdsLock(owner); }
        }, new IOException());
        assertTrue(held[0]);
    }

    @Test
    public void kind8() {
        SongAdapter adapter = new SongAdapter();
        DetailListFragment fragment = new DetailListFragment();
        attach(fragment);
        View empty = fragment._binding.emptyView;
        // Kind 8 replaces the adapter data and hides the empty view for a non-empty list, then
        // shows it again for an empty one.
        run(adapter, 8, fragment, Collections.singletonList(a));
        assertEquals(Collections.singletonList(a), adapter.dataSet);
        assertEquals(View.GONE, empty.getVisibility());
        run(adapter, 8, fragment, Collections.emptyList());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void kind9() {
        DestinationGraph root = new DestinationGraph(1), inner = new DestinationGraph(2);
        Destination current = new Destination(5);
        root.start = inner;
        inner.start = new Destination(3);
        inner.parent = root;
        current.parent = new DestinationGraph(4);
        NavigationHost host = new NavigationHost();
        host.state.graph = root;
        host.state.current = current;
        NavOptionsSpec spec = new NavOptionsSpec();
        // Root starts at inner, whose start is 3, while current 5 sits in a separate graph 4. The
        // options come out with enter and exit 0, both pop animations -1, and pop-up to 3
        // inclusive.
        run(inner, 9, host, spec);
        AnimationSpec o = spec.options;
        assertArrayEquals(new int[]{0, 0, -1, -1}, new int[]{o.enter, o.exit, o.popEnter, o.popExit});
        assertEquals(3, spec.popUpToId);
        assertTrue(spec.popUpToInclusive);

        current.parent = root;
        // Once current already lies within root, no pop-up target is set and it stays -1.
        run(inner, 9, host, spec = new NavOptionsSpec());
        assertEquals(-1, spec.popUpToId);
    }

    @Test
    public void kind10() {
        Destination d = new Destination(1), d2 = new Destination(2);
        d2.defaultArguments.putInt("k", 1);
        Destination[] to = {null};
        DestinationNavigator navigator = new DestinationNavigator() {
            @Override
            public Destination navigate(Destination dest, Bundle args, NavigationOptions options) { return to[0]; }
        };
        ActionHandler handler = new ActionHandler(navigator, new NavigationOptions(), null);
        Bundle args = new Bundle();
        args.putString("a", "x");
        BackStackEntry entry = new BackStackEntry(d, args);
        // An entry without a destination gives null, and so does a navigator result of null.
        assertNull(handler.invoke(new BackStackEntry(null, args)));
        assertNull(handler.invoke(entry));
        to[0] = d;
        // When the navigator returns the same destination, the original entry comes back
        // unchanged.
        assertSame(entry, handler.invoke(entry));
        to[0] = d2;
        // A different destination yields a new entry whose arguments merge the destination default
        // k=1 with the entry's a=x.
        BackStackEntry made = (BackStackEntry) handler.invoke(entry);
        assertSame(d2, made.destination);
        assertEquals("x", made.entryState.arguments().getString("a"));
        assertEquals(1, made.entryState.arguments().getInt("k"));
    }
}
