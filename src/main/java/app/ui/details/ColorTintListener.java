/*
 * Applies a color delivered to onColorReady to the two action buttons of a details screen: the
 * album screen when variant is 0, and the artist screen for any other variant. The fragment is
 * stored as its common base type and cast back in each branch, so the variant must match the
 * fragment's real class or the cast throws. The primary button is tinted through UiHelpers, while
 * the secondary one gets the same color on its icon, stroke, text and ripple.
 */
package app.ui.details;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;

import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.fragments.artists.AbsArtistDetailsFragment;
import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

import color.ImageColorTarget;

import com.google.android.material.button.MaterialButton;

import databinding.AlbumContentBinding;
import databinding.AlbumDetailsBinding;
import databinding.ArtistContentBinding;
import databinding.ArtistDetailsBinding;

import runtime.NullChecks;

import uiutil.UiHelpers;

public final class ColorTintListener extends ImageColorTarget {

    /**
     * Variant 0 expects an AlbumDetailsFragment; other values expect an AbsArtistDetailsFragment.
     */
    public final int variant;
    public final AbsMainActivityFragment fragment;

    public ColorTintListener(AbsMainActivityFragment fragment, AppCompatImageView appCompatImageView, int i) {
        super(appCompatImageView, 1);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final void onColorReady(int i) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                AlbumDetailsBinding albumBinding = ((AlbumDetailsFragment) this.fragment).binding;
                // When the fragment's binding is null, the color is dropped and nothing is tinted.
                if (albumBinding != null) {
                    AlbumContentBinding albumContent = (AlbumContentBinding) albumBinding.content;
                    UiHelpers.tintAccentButton((MaterialButton) albumContent.primaryButton, i);

                    MaterialButton materialButton = (MaterialButton) albumContent.secondaryButton;
                    // A single-color ColorStateList uses the same color for every state, so
                    // pressed and disabled states look alike.
                    ColorStateList colorList = ColorStateList.valueOf(i);
                    NullChecks.checkNotNullValue("valueOf(...)", colorList);
                    materialButton.setIconTint(colorList);
                    materialButton.setStrokeColor(colorList);
                    materialButton.setTextColor(colorList);
                    materialButton.setRippleColor(colorList);
                }
                break;
            default:
                AbsArtistDetailsFragment artistFragment = (AbsArtistDetailsFragment) this.fragment;
                ArtistDetailsBinding artistBinding = artistFragment.binding;
                if (artistBinding != null) {
                    ArtistContentBinding artistContent = (ArtistContentBinding) artistBinding.content;
                    UiHelpers.tintAccentButton((MaterialButton) artistContent.primaryButton, i);

                    // The binding is read again from the fragment and checked before the secondary
                    // button is reached.
                    ArtistDetailsBinding artistBinding2 = artistFragment.binding;
                    NullChecks.checkNotNull(artistBinding2);
                    MaterialButton materialButton2 = ((ArtistContentBinding) artistBinding2.content).secondaryButton;
                    ColorStateList colorList2 = ColorStateList.valueOf(i);
                    NullChecks.checkNotNullValue("valueOf(...)", colorList2);
                    materialButton2.setIconTint(colorList2);
                    materialButton2.setStrokeColor(colorList2);
                    materialButton2.setTextColor(colorList2);
                    materialButton2.setRippleColor(colorList2);
                }
                break;
        }
    }
}
