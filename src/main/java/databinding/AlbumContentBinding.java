/*
 * Resolves the album content views by id once within the given root, so callers use fields instead
 * of repeated lookups. An id missing from that root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import code.name.monkey.retromusic.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AlbumContentBinding {
    public final TextView artistText;
    public final MaterialTextView descriptionText;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public AlbumContentBinding(View root) {
        artistText = root.findViewById(R.id.artistText);
        descriptionText = root.findViewById(R.id.descriptionText);
        primaryButton = root.findViewById(R.id.primaryButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
    }
}
