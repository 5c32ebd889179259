/*
 * Resolves the two section-title views by id. The field names differ from the ids: songsTitle
 * comes from songTitle and albumsTitle from albumTitle.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import code.name.monkey.retromusic.R;

import com.google.android.material.textview.MaterialTextView;

public class TitlesBinding {
    public final MaterialTextView songsTitle;
    public final TextView albumsTitle;

    public TitlesBinding(View root) {
        songsTitle = root.findViewById(R.id.songTitle);
        albumsTitle = root.findViewById(R.id.albumTitle);
    }
}
