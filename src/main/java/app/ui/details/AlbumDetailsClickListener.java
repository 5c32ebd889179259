/*
 * Handles clicks on the album details screen, with the action number picking the behavior: 1 plays
 * the album's songs from the first one, and 2 plays them shuffled. 0 opens the artist's details,
 * and any other value expands or collapses the album description. All branches read state from the
 * fragment passed in, chiefly its album, which must already be set; each read of an unset album
 * throws instead of continuing.
 */
package app.ui.details;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import bundles.BundleHelpers;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.model.Album;

import com.google.android.material.textview.MaterialTextView;

import databinding.AlbumContentBinding;
import databinding.AlbumDetailsBinding;

import java.util.List;

import kotlin.Pair;

import navigation.Navigation;
import navigation.NavigationController;

import playback.PlayerRemote;

import runtime.NullChecks;

public final class AlbumDetailsClickListener implements View.OnClickListener {

    public final int action;
    public final AlbumDetailsFragment fragment;

    public AlbumDetailsClickListener(AlbumDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                Album queueAlbum = this.fragment.album;
                // An unset album is reported by name through NullChecks; the throw null after it
                // makes sure the branch can never go on with a null album.
                if (queueAlbum == null) {
                    NullChecks.throwUninitialized("album");
                    throw null;
                }
                List songs = queueAlbum.getSongs();
                // The queue starts at index 0, the album's first song.
                PlayerRemote.openQueue(songs, 0, true);
                break;
            case 2:
                Album shuffleAlbum = this.fragment.album;
                if (shuffleAlbum == null) {
                    NullChecks.throwUninitialized("album");
                    throw null;
                }
                List songs2 = shuffleAlbum.getSongs();
                PlayerRemote.openAndShuffleQueue(songs2);
                break;
            case 0:
                // showAlbumArtist decides the target: when false, the artist screen is opened by
                // numeric artist id; when true, the album-artist screen is opened by the album
                // artist's name.
                if (!this.fragment.showAlbumArtist) {
                    AlbumDetailsFragment albumDetailsFragment = this.fragment;
                    FragmentActivity requireActivity = albumDetailsFragment.requireActivity();
                    NullChecks.checkNotNullValue("requireActivity(...)", requireActivity);
                    NavigationController navController = Navigation.findNavController(requireActivity);
                    Album album = albumDetailsFragment.album;
                    if (album == null) {
                        NullChecks.throwUninitialized("album");
                        throw null;
                    }
                    Pair[] pairs = new Pair[1];
                    Long artistIdExtra = album.getArtistId();
                    pairs[0] = (Pair) new Pair("extra_artist_id", artistIdExtra);
                    Bundle bundle = BundleHelpers.bundleOf(pairs);

                    Album album1 = albumDetailsFragment.album;
                    if (album1 == null) {
                        NullChecks.throwUninitialized("album");
                        throw null;
                    }
                    Pair[] pairs2 = new Pair[1];
                    Long artistId = album1.getArtistId();
                    // The clicked view is paired with a transition name made from the artist id,
                    // so an id of 42 gives "42"; the pair goes to the navigator extras along with
                    // the bundle.
                    String transitionName = String.valueOf(artistId);
                    pairs2[0] = (Pair) new Pair(view, transitionName);
                    // The null argument leaves navigation options unset.
                    navController.navigate(R.id.artistDetailsFragment, bundle, null, Navigation.fragmentNavigatorExtras(pairs2));

                } else {
                    AlbumDetailsFragment albumDetailsFragment2 = this.fragment;
                    FragmentActivity requireActivity2 = albumDetailsFragment2.requireActivity();
                    NullChecks.checkNotNullValue("requireActivity(...)", requireActivity2);
                    NavigationController navController2 = Navigation.findNavController(requireActivity2);
                    Album album2 = albumDetailsFragment2.album;
                    if (album2 == null) {
                        NullChecks.throwUninitialized("album");
                        throw null;
                    }
                    Pair[] pairs3 = new Pair[1];
                    String albumArtist = album2.getAlbumArtist();
                    pairs3[0] = (Pair) new Pair("extra_artist_name", albumArtist);
                    Bundle bundle2 = BundleHelpers.bundleOf(pairs3);

                    Album album3 = albumDetailsFragment2.album;
                    if (album3 == null) {
                        NullChecks.throwUninitialized("album");
                        throw null;
                    }
                    Pair[] pairs4 = new Pair[1];
                    String albumArtist2 = album3.getAlbumArtist();
                    // String.valueOf turns a null album artist into the text "null", so the
                    // transition name is never null.
                    pairs4[0] = (Pair) new Pair(view, String.valueOf(albumArtist2));
                    navController2.navigate(R.id.albumArtistDetailsFragment, bundle2, null, Navigation.fragmentNavigatorExtras(pairs4));
                }

                break;
            default:
                AlbumDetailsBinding binding = this.fragment.binding;
                // The binding must exist when the description is toggled; a null binding fails
                // here.
                NullChecks.checkNotNull(binding);
                final AlbumContentBinding content = (AlbumContentBinding) binding.content;
                // Exactly 4 max lines counts as collapsed, so 4 becomes unlimited, and any other
                // value, including the unlimited one, goes back to 4.
                boolean collapsed = ((MaterialTextView) content.descriptionText).getMaxLines() == 4;
                MaterialTextView materialTextView = (MaterialTextView) content.descriptionText;
                if (collapsed) {
                    materialTextView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    materialTextView.setMaxLines(4);
                }
                break;
        }
    }
}
