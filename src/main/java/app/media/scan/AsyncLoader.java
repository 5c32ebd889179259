/*
 * Runs one background load at a time on the shared BackgroundLoadTask executor, keeping a queued
 * task in task and a cancelled task still awaiting its end in runningTask. executeTask starts the
 * queued task only while runningTask is empty, cancel moves a successfully cancelled task into
 * runningTask, and finishTask clears it and starts whatever is queued. publishResult hands results
 * to the ResultHolder, and loadFiles does the folder listing for a FolderFilesLoader.
 */
package app.media.scan;

import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import android.os.AsyncTask;

import code.name.monkey.retromusic.fragments.folder.FoldersFragment;
import code.name.monkey.retromusic.views.BreadCrumbLayout;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import strings.Builders;

public abstract class AsyncLoader {
    public volatile loading.BackgroundLoadTask task;
    public volatile loading.BackgroundLoadTask runningTask;
    public boolean cancelled = false;
    public boolean resultDelivered = false;
    public boolean ready = true;
    public boolean pendingCancel = false;
    public int mode;
    public final Executor executor;
    public results.ResultHolder callback;
    public boolean flagged = false;
    public Object result;

    public AsyncLoader(FragmentActivity activity) {
        ThreadPoolExecutor threadPoolExecutor = loading.BackgroundLoadTask.EXECUTOR;
        this.executor = threadPoolExecutor;
        activity.getApplicationContext();
    }

    public final void cancel() {
        if (this.task != null) {
            if (!this.cancelled) {
                this.pendingCancel = true;
            }
            // An earlier cancelled task has not reported back yet, so the current one is just
            // dropped without touching its future.
            if (this.runningTask != null) {
                this.task.getClass();
                this.task = null;
                return;
            }
            this.task.getClass();
            loading.BackgroundLoadTask loadTask = this.task;
            loadTask.cancelRequested.set(true);
            // cancel(false) does not interrupt a running worker; only a successful cancel makes
            // this task the runningTask that finishTask waits for.
            boolean cancel = loadTask.future.cancel(false);
            if (cancel) {
                this.runningTask = this.task;
            }
            this.task = null;
        }
    }

    /**
     * Results are dropped while ready is true, its initial value.
     */
    public final void publishResult(Object obj) {
        if (this.ready) {
            return;
        }
        this.result = obj;
        results.ResultHolder holder = this.callback;
        if (holder != null) {
            // Deliver synchronously on the main thread, otherwise post it there
            if (Looper.myLooper() == Looper.getMainLooper()) {
                holder.setValue(obj);
            } else {
                holder.postValue(obj);
            }
        }
    }

    public final void finishTask(loading.BackgroundLoadTask finishedTask) {
        if (this.runningTask == finishedTask) {
            if (this.flagged) {
                if (this.cancelled) {
                    // runningTask is still set here, so cancel only drops the old task and this
                    // executeTask returns at once; the fresh task starts at the executeTask call
                    // below, after runningTask is cleared.
                    cancel();
                    loading.BackgroundLoadTask newTask = new loading.BackgroundLoadTask(this);
                    this.task = newTask;
                    executeTask();
                } else {
                    this.pendingCancel = true;
                }
            }
            SystemClock.uptimeMillis();
            this.runningTask = null;
            executeTask();
        }
    }

    public final void executeTask() {
        if (this.runningTask != null || this.task == null) {
            return;
        }
        this.task.getClass();
        loading.BackgroundLoadTask loadTask = this.task;
        Executor executor = this.executor;
        // Only a PENDING task is submitted and it is marked RUNNING first, so calling executeTask
        // again on the same object throws instead of running it twice.
        if (loadTask.status == AsyncTask.Status.PENDING) {
            loadTask.status = AsyncTask.Status.RUNNING;
            loadTask.worker.getClass();
            executor.execute(loadTask.future);
            return;
        }
        switch (loadTask.status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            default:
                throw new IllegalStateException("We should never reach this state");
        }
    }

    public final LinkedList loadFiles() {
        BreadCrumbLayout.Crumb crumb;
        File file = null;
        // Casts itself to folders.FolderFilesLoader, so this works only on that subclass; with no
        // fragment, active crumb or crumb file it returns an empty list.
        FoldersFragment fragment = ((folders.FolderFilesLoader) this).fragmentRef.get();
        if (fragment != null && (crumb = fragment.getActiveCrumb()) != null) {
            file = crumb.file;
        }
        if (file != null) {
            LinkedList linkedList = new LinkedList();
            // listFiles returns null when the path is not a readable directory, which leaves the
            // list empty; the list is then sorted by the fragment's fileComparator.
            File[] listFiles = file.listFiles(FoldersFragment.FILE_FILTER);
            if (listFiles != null) {
                Collections.addAll(linkedList, listFiles);
            }
            Collections.sort(linkedList, fragment.fileComparator);
            return linkedList;
        }
        return new LinkedList();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        debug.ClassTags.appendShortClassTag(this, sb);
        return Builders.appendAndBuild(sb.append(" id="), this.mode, "}");
    }
}
