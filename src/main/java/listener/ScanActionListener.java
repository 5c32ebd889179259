/*
 * Click listener that acts only for kind 2. It asks the media scanner to scan the file held in the
 * shared reference and reports results through a ScanResultNotifier for that one path.
 */
package listener;

import android.media.MediaScannerConnection;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.media.scan.ScanResultNotifier;

import java.io.File;
import java.util.Collections;

import kotlin.jvm.internal.Ref;

public final class ScanActionListener implements View.OnClickListener {
    private final Object host;
    private final int kind;
    /**
     * Read at click time, so a file placed into the reference after construction is the one
     * scanned.
     */
    private final Ref.ObjectRef<File> file;

    public ScanActionListener(Object host, int kind, Ref.ObjectRef<File> file) {
        this.host = host;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            Fragment fragment = (Fragment) host;
            String[] paths = {file.element.getPath()};
            MediaScannerConnection.scanFile(fragment.requireContext(), paths, null, new ScanResultNotifier(fragment.requireActivity(), Collections.singletonList(paths[0])));
        }
    }
}
