package databinding;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

public final class ArtistContentBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ArtistContentBinding(Context context) {
        primaryButton = new MaterialButton(context);
        secondaryButton = new MaterialButton(context);
    }
}
