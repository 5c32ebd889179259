/*
 * Registers two activity-result launchers as field initializers, which runs them while the
 * fragment is constructed, as registerForActivityResult requires. The first launcher handles a
 * document-tree pick. The second sends an IntentSender-based request, whose result goes to a
 * SwitchingDelegate built with this fragment.
 */
package code.name.monkey.retromusic.dialogs;

import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import app.analytics.SwitchingDelegate;

/** Deletes songs: once the system delete request is granted, asks for the storage tree to remove them there too. */
public class DeleteSongsDialog extends DialogFragment {
    /**
     * A cancelled pick returns no data and is ignored. A picked tree gets persistable read and
     * write permission, so the grant stays valid after the app restarts.
     */
    public ActivityResultLauncher<Intent> treeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> {
        Uri tree = r.getData() == null ? null : r.getData().getData();
        if (tree != null) requireContext().getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    });
    /**
     * The result handling is left wholly to the SwitchingDelegate, which is given this fragment.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SwitchingDelegate(12, this));
}
