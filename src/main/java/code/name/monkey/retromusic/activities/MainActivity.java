/*
 * Hosts the app's screens and the now-playing panel. onCreate builds the layout from a binding,
 * makes this activity the navigation controller's host, starts MusicService, then either navigates
 * home or restores the saved navigation state. The controller calls show, which swaps the matching
 * fragment into the container. A receiver for metadata and play-state broadcasts, plus a check of
 * the running service, calls showNowPlaying, which puts the player fragment named by a preference
 * into the panel. The receiver is registered in onCreate and unregistered in onDestroy, so the two
 * calls must stay paired.
 */
package code.name.monkey.retromusic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.fragments.artists.ArtistDetailsFragment;
import code.name.monkey.retromusic.fragments.home.HomeFragment;
import code.name.monkey.retromusic.fragments.player.fit.FitPlaybackControlsFragment;
import code.name.monkey.retromusic.fragments.player.gradient.GradientPlayerFragment;
import code.name.monkey.retromusic.fragments.player.peek.PeekPlayerFragment;
import code.name.monkey.retromusic.fragments.settings.PersonalizeSettingsFragment;
import code.name.monkey.retromusic.service.MusicService;

import databinding.MainActivityBinding;

import navigation.Navigation;
import navigation.NavigationController;

import playback.PlayerRemote;

public class MainActivity extends FragmentActivity implements navigation.NavigationController.Host {
    public MainActivityBinding binding;
    /**
     * Both filtered actions get the same response, a rebuilt player panel, so the receiver never
     * looks at the intent's action.
     */
    private final BroadcastReceiver playerChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNowPlaying();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MainActivityBinding(this);
        // Both ids are set before setContentView, because the fragment transactions below find
        // their target views by R.id.container and R.id.nowPlayingPanel.
        binding.container.setId(R.id.container);
        binding.panel.setId(R.id.nowPlayingPanel);
        setContentView(binding.root);
        NavigationController navigation = Navigation.findNavController(this);
        // The host is assigned before navigating or restoring below, so this activity is in place
        // as the Host when the first screen is chosen.
        navigation.host = this;
        startService(new Intent(this, MusicService.class));
        // On a fresh start the home screen opens. On recreation, the bundle saved in
        // onSaveInstanceState under "navigation" is restored; the key must match in both places.
        if (savedInstanceState == null) navigation.navigate(R.id.homeFragment, null, null, null);
        else navigation.restoreState(savedInstanceState.getBundle("navigation"));
        // Back goes up the navigation's back stack; only the home screen leaves the app.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!navigation.navigateUp()) finish();
            }
        });
        IntentFilter filter = new IntentFilter("code.name.monkey.retromusic.metachanged");
        filter.addAction("code.name.monkey.retromusic.playstatechanged");
        // On API 33 and above, the receiver is registered as not exported, so broadcasts from
        // other apps don't reach it. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(playerChanges, filter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(playerChanges, filter);
        // If a song is already playing, the panel is filled now instead of waiting for the next
        // broadcast. musicService may be null when the service isn't up yet.
        if (PlayerRemote.musicService != null && PlayerRemote.musicService.playing) showNowPlaying();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "navigation" key that onCreate reads back.
        outState.putBundle("navigation", Navigation.findNavController(this).saveState());
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver doesn't outlive the activity.
        unregisterReceiver(playerChanges);
        super.onDestroy();
    }

    /** Shows the player screen that the now_playing_screen setting names, for the current song. */
    public void showNowPlaying() {
        // "peek" gives PeekPlayerFragment and "gradient" gives GradientPlayerFragment. Any other
        // value, or no value at all (which defaults to "fit"), falls to
        // FitPlaybackControlsFragment.
        String screen = PreferenceManager.getDefaultSharedPreferences(this).getString("now_playing_screen", "fit");
        Fragment player = "peek".equals(screen) ? new PeekPlayerFragment()
                : "gradient".equals(screen) ? new GradientPlayerFragment() : new FitPlaybackControlsFragment();
        binding.panel.setVisibility(View.VISIBLE);
        // The commit runs at once and tolerates an already-saved state, because a broadcast can
        // arrive after onSaveInstanceState. In that case the panel change may be missing after a
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.nowPlayingPanel, player).commitNowAllowingStateLoss();
    }

    @Override
    public void show(int destinationId, Bundle args) {
        Fragment screen;
        // Two ids, artistDetailsFragment and albumArtistDetailsFragment, both open
        // ArtistDetailsFragment, which tells them apart by its arguments. Any unknown id returns
        // without changing the screen.
        if (destinationId == R.id.homeFragment) {
            screen = new HomeFragment();
        } else if (destinationId == R.id.albumDetailsFragment) {
            screen = new AlbumDetailsFragment();
        } else if (destinationId == R.id.artistDetailsFragment || destinationId == R.id.albumArtistDetailsFragment) {
            screen = new ArtistDetailsFragment();
        } else if (destinationId == R.id.personalizeSettingsFragment) {
            screen = new PersonalizeSettingsFragment();
        } else {
            return;
        }
        // The args are handed over as given. AlbumDetailsFragment and ArtistDetailsFragment read
        // their extras from them.
        screen.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commitNow();
    }
}
