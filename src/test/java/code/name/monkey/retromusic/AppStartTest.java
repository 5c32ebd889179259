package code.name.monkey.retromusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.ListPreference;

import app.analytics.EventTime;

import code.name.monkey.retromusic.activities.MainActivity;
import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.fragments.artists.AbsArtistDetailsFragment;
import code.name.monkey.retromusic.fragments.home.HomeFragment;
import code.name.monkey.retromusic.fragments.player.fit.FitPlaybackControlsFragment;
import code.name.monkey.retromusic.fragments.settings.PersonalizeSettingsFragment;
import code.name.monkey.retromusic.service.MusicService;

import exoplayer.ExoPlayerImpl;

import java.util.ArrayList;
import com.bumptech.glide.d_2;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import playback.PlayerRemote;
import service.AppService;
import support.Preferences;

/** Starts the app from its manifest; `mvn test -Dtest=AppStartTest` is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsHomeThenAlbumDetailsFromMediaStoreAndQueuesItsSongs() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.koin.get(JvmClassMappingKt.getKotlinClass(AppService.class), null, null) instanceof AppService);
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, MusicService.class), 0));
        Robolectric.setupContentProvider(AudioRows.class, "media");

        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        Bundle args = new Bundle();
        args.putLong("extra_album_id", 7);
        com.bumptech.glide.d_2.o(activity).navigate(R.id.albumDetailsFragment, args, null, null);
        AlbumDetailsFragment album = (AlbumDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Band", album.binding.content.artistText.getText().toString());
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        album.binding.content.primaryButton.performClick();
        assertEquals(2, PlayerRemote.playingQueue.size());
        assertEquals("One", PlayerRemote.getCurrentSong().getTitle());
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayerImpl player = service.controller.player;
        assertEquals("/m/1.mp3", ((z1.z_2) player.p.get(0)).b.a.uri.getPath());
        assertEquals(3, player.playbackInfo.e);
        EventTime ready = (EventTime) player.analyticsCollector.eventsByType.get(4);
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(ready.timeline.getWindowCount(), ready.currentTimeline.getWindowCount(), ready.currentWindowIndex));
        assertTrue(ready.realtimeMs > 0 && service.playing);
        assertSame(service.metrics, player.analyticsCollector.listeners.listeners.iterator().next().listener);
        List<String> sent = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) sent.add(i.getAction());
        assertTrue(sent.containsAll(Arrays.asList("code.name.monkey.retromusic.playstatechanged", "code.name.monkey.retromusic.metachanged")));
        assertEquals(service.mediaSession.getSessionToken().getToken(), ((browser.BrowserServiceProxy) service.impl.l).getSessionToken());

        FitPlaybackControlsFragment fit = (FitPlaybackControlsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nowPlayingPanel);
        TextView title = fit.requireView().findViewById(R.id.title);
        assertEquals("One", title.getText().toString());
        title.performClick();
        assertEquals(7, ((AlbumDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).requireArguments().getLong("extra_album_id"));
        com.bumptech.glide.d_2.o(activity).navigate(R.id.personalizeSettingsFragment, null, null, null);
        ListPreference screen = ((PersonalizeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).findPreference("now_playing_screen");
        if (screen.callChangeListener("peek")) screen.setValue("peek");
        assertEquals("Peek", screen.getSummary().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity = started.get();
        System.out.println("XXX " + activity + " " + activity.isDestroyed()+ activity.getSupportFragmentManager().findFragmentById(R.id.nowPlayingPanel));
    }

    @Test
    public void albumDetailsOpenArtistScreensWithImageColourAndBiography() throws Exception {
        Robolectric.setupContentProvider(AudioRows.class, "media");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://media/external/audio/albumart/7"), new java.io.ByteArrayInputStream(new byte[9]));
        var prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putString(Preferences.BIOGRAPHY_SERVER, server.BiographyServer.start()).commit();
        AbsArtistDetailsFragment artist = openArtist(activity, false);
        assertEquals("Band is a rock band.", artist.binding.content.biographyText.getText());
        assertEquals("2 Albums • 3 Songs • 0:03", artist.binding.infoView.getText());
        assertEquals("3 Songs", artist.binding.sectionTitles.songsTitle.getText());
        assertEquals("Other", artist.songAdapter.dataSet.get(1).getTitle());
        prefs.edit().putBoolean(Preferences.METADATA_DOWNLOAD, false).commit();
        artist = openArtist(activity, true);
        assertEquals("1 Album • 2 Songs • 0:03", artist.binding.infoView.getText());
        assertEquals(0, artist.binding.content.biographyText.length());
        d_2.o(activity).navigate(R.id.artistDetailsFragment, new Bundle(), null, null);
        assertTrue(d_2.o(activity).navigatedUp);
    }

    private static AbsArtistDetailsFragment openArtist(MainActivity activity, boolean albumArtist) throws InterruptedException {
        Bundle args = new Bundle();
        args.putLong("extra_album_id", 7);
        d_2.o(activity).navigate(R.id.albumDetailsFragment, args, null, null);
        AlbumDetailsFragment album = (AlbumDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        album.showAlbumArtist = albumArtist;
        album.binding.content.artistText.performClick();
        AbsArtistDetailsFragment artist = (AbsArtistDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        var b = artist.binding;
        for (int i = 0; i < 500 && (i < 2 || b.content.secondaryButton.getStrokeColor() == null || !albumArtist && b.content.biographyText.length() < 1); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Band", b.titleView.getText());
        assertEquals(1f, b.root.getAlpha(), 0);
        assertNotNull(b.content.secondaryButton.getStrokeColor());
        return artist;
    }

    public static class AudioRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            int key = List.of("title", "_data", "duration", "artist_id", "album_artist", "album_id").indexOf(selection.split(" ")[0]);
            for (Object[] row : new Object[][]{{"One", "/m/1.mp3", 1000L, 3L, "Band", "7", "Band"}, {"Two", "/m/2.mp3", 2000L, 3L, "Band", "7", "Band"}, {"Other", "/m/3.mp3", 500L, 3L, "X", "8", "Band"}}) {
                if (key >= 0 && String.valueOf(row[key]).equals(selectionArgs[0])) rows.addRow(Arrays.copyOf(row, projection.length));
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
