/*
 * Inflates the album details layout and builds the content binding from the same root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import code.name.monkey.retromusic.R;

public final class AlbumDetailsBinding {
    public final View root;
    public final AlbumContentBinding content;

    public AlbumDetailsBinding(View root) {
        this.root = root;
        content = new AlbumContentBinding(root);
    }

    public static AlbumDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the caller adds
        // root to a parent itself.
        return new AlbumDetailsBinding(inflater.inflate(R.layout.fragment_album_details, parent, false));
    }
}
