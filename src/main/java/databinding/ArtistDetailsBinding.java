/*
 * Inflates the artist details layout and resolves its image, title and info views. The
 * section-titles and content bindings search the same root, so every view comes from one inflated
 * tree and no second lookup pass is needed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.views.BaselineGridTextView;

public class ArtistDetailsBinding {
    public final View root;
    public final AppCompatImageView imageView;
    public final BaselineGridTextView titleView;
    public final BaselineGridTextView infoView;
    public final TitlesBinding sectionTitles;
    public final ArtistContentBinding content;

    public ArtistDetailsBinding(View root) {
        this.root = root;
        imageView = root.findViewById(R.id.image);
        titleView = root.findViewById(R.id.artistTitle);
        infoView = root.findViewById(R.id.text);
        sectionTitles = new TitlesBinding(root);
        content = new ArtistContentBinding(root);
    }

    /**
     * With attachToRoot false, the parent only supplies layout params, and the caller adds root to
     * a parent itself.
     */
    public static ArtistDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ArtistDetailsBinding(inflater.inflate(R.layout.fragment_artist_details, parent, false));
    }
}
