package code.name.monkey.retromusic.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.fragments.artists.ArtistDetailsFragment;
import code.name.monkey.retromusic.fragments.home.HomeFragment;

import databinding.MainActivityBinding;

public class MainActivity extends FragmentActivity implements navigation.NavigationController.Host {
    public MainActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MainActivityBinding(this);
        binding.container.setId(R.id.container);
        setContentView(binding.container);
        com.bumptech.glide.d_2.o(this).host = this;
        if (savedInstanceState == null) show(R.id.homeFragment, null);
    }

    @Override
    public void show(int destinationId, Bundle args) {
        Fragment screen;
        if (destinationId == R.id.homeFragment) {
            screen = new HomeFragment();
        } else if (destinationId == R.id.albumDetailsFragment) {
            screen = new AlbumDetailsFragment();
        } else if (destinationId == R.id.artistDetailsFragment || destinationId == R.id.albumArtistDetailsFragment) {
            screen = new ArtistDetailsFragment();
        } else {
            return;
        }
        screen.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commitNow();
    }
}
