// Stands in for androidx InputConnectionCompat.OnCommitContentListener.
package input;

import android.os.Bundle;

public interface CommitContentListener {
    boolean commitContent(content.InputContentInfo info, int flags, Bundle opts);
}
