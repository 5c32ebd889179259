/*
 * Receives media-scan completions for a file list and moves each one onto the UI thread of an
 * activity held weakly, as a DispatchRunnable carrying code 10 and the Uri.
 */
package app.media.scan;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import code.name.monkey.retromusic.R;

import java.lang.ref.WeakReference;
import java.util.List;

import runnables.DispatchRunnable;

public final class ScanResultNotifier implements MediaScannerConnection.OnScanCompletedListener {
    public final WeakReference activityRef;
    public final List files;
    public final String successMessage;
    public final String errorMessage;
    public final Toast toast;
    public int scanCount = 0;
    public int failCount = 0;

    public ScanResultNotifier(Activity activity, List list) {
        this.files = list;
        // Both messages and the Toast are made up front, the Toast on the application context, so
        // nothing here needs the activity after construction except through the weak reference.
        this.successMessage = activity.getString(R.string.scanned_files);
        this.errorMessage = activity.getString(R.string.could_not_scan_files);
        this.toast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Activity activity = (Activity) activityRef.get();
        // If the activity has been collected, the completion is dropped.
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable(this, 10, uri));
        }
    }
}
