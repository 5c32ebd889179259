package code.name.monkey.retromusic.fragments.albums;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.details.AlbumDetailsClickListener;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;
import code.name.monkey.retromusic.model.Album;

import databinding.AlbumContentBinding;
import databinding.AlbumDetailsBinding;

public class AlbumDetailsFragment extends AbsMainActivityFragment {
    public Album album;
    public boolean showAlbumArtist;
    public AlbumDetailsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AlbumDetailsBinding.inflate(inflater, container);
        AlbumContentBinding c = binding.content;
        c.artistText.setOnClickListener(new AlbumDetailsClickListener(this, 0));
        c.primaryButton.setOnClickListener(new AlbumDetailsClickListener(this, 1));
        c.secondaryButton.setOnClickListener(new AlbumDetailsClickListener(this, 2));
        c.descriptionText.setOnClickListener(new AlbumDetailsClickListener(this, 3));
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
