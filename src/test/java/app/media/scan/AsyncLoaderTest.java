/*
 * Checks FolderFilesLoader and BackgroundLoadTask. A folder is listed on the loader executor and
 * delivered through LiveData after the main looper idles. Cancelling, queuing and re-executing
 * follow the rules shown by the ready, task and runningTask fields. await() waits for a no-op job
 * on the loader executor and then idles the main looper to deliver the posted results.
 */
package app.media.scan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import code.name.monkey.retromusic.fragments.folder.FoldersFragment;
import code.name.monkey.retromusic.views.BreadCrumbLayout;
import folders.FolderFilesLoader;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import loading.BackgroundLoadTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncLoaderTest {
    final FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    final FoldersFragment f = new FoldersFragment();
    final FolderFilesLoader l = new FolderFilesLoader(a, f);

    static void await() throws Exception {
        BackgroundLoadTask.EXECUTOR.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsFolderSortedAndDelivers() throws Exception {
        a.getSupportFragmentManager().beginTransaction().add(f, null).commitNow();
        File d = Files.createTempDirectory("m").toFile();
        // Hidden ".h.mp3", extension-less "z" and "x.txt" are all expected to be excluded. The
        // directory comes first, then files by case-insensitive name, so A.flac comes before
        // b.mp3.
        for (String n : new String[] {"b.mp3", "A.flac", "z", ".h.mp3", "x.txt"}) new File(d, n).createNewFile();
        new File(d, "sub").mkdir();
        LiveData<Object> r = f.setCrumb(new BreadCrumbLayout.Crumb(d));
        await();
        assertEquals(List.of("sub", "A.flac", "b.mp3"), ((List<?>) r.getValue()).stream().map(x -> ((File) x).getName()).toList());
        // A crumb with a null file yields an empty list.
        f.setCrumb(new BreadCrumbLayout.Crumb(null));
        await();
        assertEquals(List.of(), r.getValue());
        assertTrue(l.toString().matches("FolderFilesLoader\\{[0-9a-f]+ id=0}"));
    }

    @Test
    public void cancelQueueAndFinish() throws Exception {
        l.ready = false;
        l.task = new BackgroundLoadTask(l);
        // Cancelling moves the task into runningTask and cancels its future, and pendingCancel is
        // set.
        l.cancel();
        assertTrue(l.pendingCancel && l.task == null);
        BackgroundLoadTask cancelled = l.runningTask;
        assertTrue(cancelled.future.isCancelled());
        l.task = new BackgroundLoadTask(l);
        // A second cancel while one is still outstanding just drops the new task.
        l.cancel();
        assertTrue(l.task == null && l.runningTask == cancelled);
        l.task = new BackgroundLoadTask(l);
        l.executeTask();
        // While the cancelled task is still outstanding, executeTask leaves the new task pending.
        // Two await rounds let both tasks finish, leaving an empty result.
        assertEquals(AsyncTask.Status.PENDING, l.task.status);
        await();
        await();
        assertNull(l.runningTask);
        assertNull(l.task);
        assertEquals(List.of(), l.result);
    }

    @Test
    public void executeOnlyOnce() {
        l.task = new BackgroundLoadTask(l);
        l.task.status = AsyncTask.Status.RUNNING;
        // A task that is running or already finished cannot be executed again.
        assertThrows(IllegalStateException.class, l::executeTask);
        l.task.status = AsyncTask.Status.FINISHED;
        assertThrows(IllegalStateException.class, l::executeTask);
    }

    @Test
    public void publishSkippedWhileReady() throws Exception {
        // While ready is true the result is not stored.
        l.publishResult(1);
        assertNull(l.result);
        l.ready = false;
        BackgroundLoadTask.EXECUTOR.submit(() -> l.publishResult(2)).get();
        // A value published from the executor thread becomes visible only after the main looper
        // idles.
        assertNull(l.callback.getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, l.callback.getValue());
    }
}
