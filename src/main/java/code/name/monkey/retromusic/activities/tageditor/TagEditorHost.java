package code.name.monkey.retromusic.activities.tageditor;

import android.net.Uri;

/** Holds the tag editor's picked album-art image. */
public class TagEditorHost {
    public Uri albumArtUri;

    /**
     * A null result keeps the image that was picked before.
     */
    public void handleUriResult(Uri uri) {
        if (uri != null) albumArtUri = uri;
    }
}
