package runnables;

import android.net.Uri;

import app.media.scan.ScanResultNotifier;

/** Runs one piece of UI work, picked by kind. */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DispatchRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 10) {
            // One scan result: count it and show the progress on the notifier's toast.
            ScanResultNotifier notifier = (ScanResultNotifier) target;
            // A null Uri counts as a failed file.
            if ((Uri) arg == null) {
                notifier.failCount++;
            } else {
                notifier.scanCount++;
            }
            // The success format gets the scanned count, then the total. For example, 2 of 3 files
            // scanned fill it with 2 and 3.
            String text = String.format(notifier.successMessage, notifier.scanCount, notifier.files.size());
            // The error part is appended only after at least one failure, with the failure count.
            if (notifier.failCount > 0) {
                text += " " + String.format(notifier.errorMessage, notifier.failCount);
            }
            notifier.toast.setText(text);
            // The same toast is re-shown after every result, so its text tracks progress.
            notifier.toast.show();
        }
    }
}
