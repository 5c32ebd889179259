package databinding;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import code.name.monkey.retromusic.views.BaselineGridTextView;

public class ArtistDetailsBinding {
    public final AppCompatImageView imageView;
    public final BaselineGridTextView titleView;
    public final BaselineGridTextView infoView;
    public final TitlesBinding sectionTitles;
    public final ArtistContentBinding content;

    public ArtistDetailsBinding(Context context) {
        imageView = new AppCompatImageView(context);
        titleView = new BaselineGridTextView(context);
        infoView = new BaselineGridTextView(context);
        sectionTitles = new TitlesBinding(context);
        content = new ArtistContentBinding(context);
    }
}
