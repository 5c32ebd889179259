/*
 * Loader for the folders screen. It holds the fragment only through a weak reference, so a pending
 * load doesn't keep the fragment alive, and each start call gets a fresh background task.
 */
package folders;

import androidx.fragment.app.FragmentActivity;
import app.media.scan.AsyncLoader;
import code.name.monkey.retromusic.fragments.folder.FoldersFragment;
import java.lang.ref.WeakReference;
import loading.BackgroundLoadTask;
import results.ResultHolder;

public class FolderFilesLoader extends AsyncLoader {
    public final WeakReference<FoldersFragment> fragmentRef;

    public FolderFilesLoader(FragmentActivity activity, FoldersFragment fragment) {
        super(activity);
        fragmentRef = new WeakReference<>(fragment);
        callback = new ResultHolder();
    }

    public void start(int id) {
        ready = false;
        cancelled = true;
        mode = id;
        // The old task is cancelled before the field is overwritten, because afterwards it could
        // no longer be reached.
        cancel();
        task = new BackgroundLoadTask(this);
        executeTask();
    }
}
