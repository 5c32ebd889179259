/*
 * Counts MediaScannerConnection completions for a list of files, sending a FileScannedEvent for
 * each file that got a non-null Uri and, once as many completions as list entries have arrived, a
 * ScanMessageEvent with the scan_complete text and the success count.
 */
package app.media.scan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import code.name.monkey.retromusic.R;

import folders.FileScannedEvent;
import folders.FolderEvents;
import folders.ScanMessageEvent;

import java.util.List;

public final class MediaScanCounter implements MediaScannerConnection.OnScanCompletedListener {
    public final FolderEvents callback;
    public final Context context;
    public final int totalCount;
    public int scannedCount = 0;
    public int successCount = 0;

    public MediaScanCounter(Context context, List list, FolderEvents callback) {
        this.context = context;
        this.callback = callback;
        this.totalCount = list != null ? list.size() : 0;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        FolderEvents finalCallback;
        this.scannedCount++;
        FolderEvents events = this.callback;
        if (uri != null) {
            this.successCount++;
            events.getClass();
            FileScannedEvent fileScannedEvent = new FileScannedEvent(str);
            events.channel.send(fileScannedEvent);
        }
        // Once every file has reported back, publish the summary message
        if (this.scannedCount >= this.totalCount && (finalCallback = this.callback) != null) {
            String string = this.context.getString(R.string.scan_complete, new Object[]{Integer.valueOf(this.successCount)});
            ScanMessageEvent scanMessageEvent = new ScanMessageEvent(string);
            finalCallback.channel.send(scanMessageEvent);
        }
    }
}
