/*
 * Resolves the artist content views by id once within the given root: two buttons, two
 * RecyclerViews and the biography text. An id missing from that root leaves its field null, so
 * callers that skip the check can fail on a missing view.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import code.name.monkey.retromusic.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ArtistContentBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final RecyclerView recyclerView;
    public final RecyclerView albumRecyclerView;
    public final MaterialTextView biographyText;

    public ArtistContentBinding(View root) {
        primaryButton = root.findViewById(R.id.primaryButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        albumRecyclerView = root.findViewById(R.id.albumRecyclerView);
        biographyText = root.findViewById(R.id.biographyText);
    }
}
