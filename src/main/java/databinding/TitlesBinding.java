package databinding;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

public class TitlesBinding {
    public final MaterialTextView songsTitle;
    public final TextView albumsTitle;

    public TitlesBinding(Context context) {
        songsTitle = new MaterialTextView(context);
        albumsTitle = new MaterialTextView(context);
    }
}
