/*
 * Starts the app under Robolectric with native graphics and drives it end to end. A fake media
 * provider supplies three audio rows and album art comes from a registered PNG. The first test
 * plays album 7 through a hand-built music service, checks the player, analytics and broadcasts,
 * then switches the now-playing screen through the settings. The second test serves biographies
 * from a temporary directory and compares artist and album-artist screens. Background work is
 * awaited by sleeping and idling the main looper in bounded loops.
 */
package code.name.monkey.retromusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static navigation.Navigation.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import app.analytics.EventTime;

import artwork.ContrastUtils;

import code.name.monkey.retromusic.activities.MainActivity;
import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.fragments.artists.AbsArtistDetailsFragment;
import code.name.monkey.retromusic.fragments.home.HomeFragment;
import code.name.monkey.retromusic.fragments.settings.PersonalizeSettingsFragment;
import code.name.monkey.retromusic.lyrics.LrcView;
import code.name.monkey.retromusic.service.MusicService;

import exoplayer.ExoPlayerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import playback.PlayerRemote;
import service.AppService;
import support.Preferences;

/** Starts the app from its manifest; `mvn test -Dtest=AppStartTest` is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * The temporary directory holds the fake song paths and the lyrics file written later.
     */
    static final String DIR = System.getProperty("java.io.tmpdir");

    @Test
    public void startsHomeThenAlbumDetailsFromMediaStoreAndPlaysItsSongsOnEachNowPlayingScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The dependency container must hand out an AppService instance.
        assertTrue(app.koin.get(JvmClassMappingKt.getKotlinClass(AppService.class), null, null) instanceof AppService);
        // MusicService has to be declared in the manifest for resolveService to find it.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, MusicService.class), 0));
        // The fake provider answers queries under the media authority, and album 7's art resolves
        // to a solid blue PNG.
        Robolectric.setupContentProvider(AudioRows.class, "media");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/audio/albumart/7"), () -> new ByteArrayInputStream(png(Color.BLUE)));

        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // Home is the screen the activity starts on.
        assertTrue(screen(activity) instanceof HomeFragment);

        Bundle args = new Bundle();
        args.putLong("extra_album_id", 7);
        // Both rows of album 7 carry the artist Band.
        findNavController(activity).navigate(R.id.albumDetailsFragment, args, null, null);
        AlbumDetailsFragment album = (AlbumDetailsFragment) screen(activity);
        assertEquals("Band", album.binding.content.artistText.getText().toString());
        // Opening album details started MusicService. Building it by hand with create gives the
        // instance whose player is inspected below.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ServiceController<MusicService> bound = Robolectric.buildService(MusicService.class).create();
        MusicService service = bound.get();
        // The play button queues both provider rows of album 7, with One first.
        album.binding.content.primaryButton.performClick();
        assertEquals(2, PlayerRemote.playingQueue.size());
        assertEquals("One", PlayerRemote.getCurrentSong().getTitle());
        // Idling the main looper lets the service prepare its player.
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayerImpl player = service.controller.player;
        assertEquals(DIR + "/1.mp3", ((exoplayer.MediaSourceHolderSnapshot) player.p.get(0)).mediaSource.mediaItem.uri.getPath());
        assertEquals(3, player.playbackInfo.playbackState);
        EventTime ready = (EventTime) player.analyticsCollector.eventsByType.get(4);
        // The recorded event sees a one-window timeline at window index 0, both as its own
        // timeline and as the current one.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(ready.timeline.getWindowCount(), ready.currentTimeline.getWindowCount(), ready.currentWindowIndex));
        assertTrue(ready.realtimeMs > 0 && service.playing);
        // The service's metrics object is the first listener registered with the analytics
        // collector.
        assertSame(service.metrics, player.analyticsCollector.listeners.listeners.iterator().next().listener);
        List<String> sent = new ArrayList<>();
        // Both the play-state and metadata broadcasts must be among those sent.
        for (Intent i : shadowOf(app).getBroadcastIntents()) sent.add(i.getAction());
        assertTrue(sent.containsAll(Arrays.asList("code.name.monkey.retromusic.playstatechanged", "code.name.monkey.retromusic.metachanged")));
        // The browser proxy holds the same session token as the service's media session.
        assertEquals(service.mediaSession.getSessionToken().getToken(), ((browser.BrowserServiceProxy) service.impl.l).getSessionToken());

        // In the default now-playing panel, the artist text opens artist 3 and the title opens
        // album 7, the ids in the provider's rows.
        View fit = panel(activity);
        assertEquals("Band", ((TextView) fit.findViewById(R.id.text)).getText().toString());
        fit.findViewById(R.id.text).performClick();
        assertEquals(3, screen(activity).requireArguments().getLong("extra_artist_id"));
        fit.findViewById(R.id.title).performClick();
        assertEquals(7, screen(activity).requireArguments().getLong("extra_album_id"));
        // After switching to the peek screen, its close button goes back, so the album screen
        // gives way to the artist screen opened before it.
        activity = choose(started, "peek", "Peek");
        panel(activity).findViewById(R.id.text).performClick();
        assertTrue(screen(activity) instanceof AbsArtistDetailsFragment);
        panel(activity).findViewById(R.id.title).performClick();
        assertTrue(screen(activity) instanceof AlbumDetailsFragment);
        panel(activity).findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof AbsArtistDetailsFragment);

        // The lyrics lines are written out of time order, and the view lists them by timestamp, so
        // "one" comes before "la la".
        Files.writeString(Paths.get(DIR, "1.lrc"), "[00:02.00]la la\n[00:01.00]one");
        // Async tasks run inline, so the colour work does not wait on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        View gradient = panel(activity = choose(started, "gradient", "Gradient"));
        // Polls up to 500 times, 10 ms apart, which is about five seconds, until the gradient
        // background turns into a ColorDrawable.
        for (int i = 0; i < 500 && !(gradient.getBackground() instanceof ColorDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.BLUE, ((ColorDrawable) gradient.getBackground()).getColor());
        // The title colour must keep a contrast ratio of at least 4.5 against the blue background.
        assertTrue(ContrastUtils.contrast(((TextView) gradient.findViewById(R.id.title)).getCurrentTextColor(), Color.BLUE) >= 4.5);
        LrcView lyrics = gradient.findViewById(R.id.lyricsView);
        assertEquals(Arrays.asList("one", "la la"), Arrays.asList(lyrics.lines.get(0).text, lyrics.lines.get(1).text));
        // A 30-pixel bottom system-bar inset becomes the panel's bottom padding.
        ViewCompat.dispatchApplyWindowInsets(gradient, new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 30)).build());
        assertEquals(30, gradient.getPaddingBottom());
        // Destroys the service that was built by hand.
        bound.destroy();
    }

    /**
     * The fragment in the main container is the current navigation destination.
     */
    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * requireView throws if the now-playing panel has no view yet.
     */
    private static View panel(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nowPlayingPanel).requireView();
    }

    /** Picks the now-playing screen in the personalize settings, which rebuilds the activity. */
    private static MainActivity choose(ActivityController<MainActivity> started, String value, String summary) {
        // The value goes through callChangeListener the way a user's pick would, and is stored
        // only if the listener accepts it. Idling lets the rebuild finish, and the activity is
        // then read again from the controller.
        findNavController(started.get()).navigate(R.id.personalizeSettingsFragment, null, null, null);
        ListPreference setting = ((PersonalizeSettingsFragment) screen(started.get())).findPreference("now_playing_screen");
        if (setting.callChangeListener(value)) setting.setValue(value);
        assertEquals(summary, setting.getSummary());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, PreferenceManager.getDefaultSharedPreferences(started.get()).getString("now_playing_screen", null));
        return started.get();
    }

    /**
     * A 20x20 image of a single colour, so any colour taken from it is that colour.
     */
    static byte[] png(int color) {
        Bitmap art = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        art.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        art.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void albumDetailsOpenArtistScreensWithImageColourAndBiography() throws Exception {
        // Same setup as the first test, except the art supplier is registered on the activity's
        // content resolver.
        Robolectric.setupContentProvider(AudioRows.class, "media");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/audio/albumart/7"), () -> new ByteArrayInputStream(png(Color.BLUE)));
        var prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        java.nio.file.Path bios = Files.createTempDirectory("bios");
        Files.writeString(bios.resolve("Band.en.txt"), "Band is a rock band.");
        // The server started on that directory is stored as the biography server preference.
        prefs.edit().putString(Preferences.BIOGRAPHY_SERVER, server.BiographyServer.start(bios.toFile())).commit();
        AbsArtistDetailsFragment artist = openArtist(activity, false);
        assertEquals("Band is a rock band.", artist.binding.content.biographyText.getText());
        // Artist lookup by artist_id 3 matches all three rows. They span albums 7 and 8 and last
        // 1000 + 2000 + 500 = 3500 ms, which shows as 0:03.
        assertEquals("2 Albums • 3 Songs • 0:03", artist.binding.infoView.getText());
        assertEquals("3 Songs", artist.binding.sectionTitles.songsTitle.getText());
        assertEquals("Other", artist.songAdapter.dataSet.get(1).getTitle());
        prefs.edit().putBoolean(Preferences.METADATA_DOWNLOAD, false).commit();
        artist = openArtist(activity, true);
        // Album-artist lookup by Band matches only the two album-7 rows, 3000 ms in total.
        assertEquals("1 Album • 2 Songs • 0:03", artist.binding.infoView.getText());
        assertEquals(0, artist.binding.content.biographyText.length());
        // An artist screen opened with empty arguments still ends up with Band as its artist-name
        // argument.
        findNavController(activity).navigate(R.id.artistDetailsFragment, new Bundle(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Band", screen(activity).requireArguments().getString("extra_artist_name"));
    }

    /**
     * Opens album 7, taps its artist text using either the album-artist or the artist lookup, and
     * waits for the artist screen to finish loading.
     */
    private static AbsArtistDetailsFragment openArtist(MainActivity activity, boolean albumArtist) throws InterruptedException {
        Bundle args = new Bundle();
        args.putLong("extra_album_id", 7);
        findNavController(activity).navigate(R.id.albumDetailsFragment, args, null, null);
        AlbumDetailsFragment album = (AlbumDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        album.showAlbumArtist = albumArtist;
        album.binding.content.artistText.performClick();
        AbsArtistDetailsFragment artist = (AbsArtistDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        var b = artist.binding;
        // Loops at least twice and at most 500 times, until the button's stroke colour is set and,
        // for artist lookups only, a biography has arrived.
        for (int i = 0; i < 500 && (i < 2 || b.content.secondaryButton.getStrokeColor() == null || !albumArtist && b.content.biographyText.length() < 1); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Band", b.titleView.getText());
        // An alpha of 1 shows the screen's fade-in has completed.
        assertEquals(1f, b.root.getAlpha(), 0);
        assertNotNull(b.content.secondaryButton.getStrokeColor());
        return artist;
    }

    /**
     * A fake provider that returns the fixed rows whose chosen column equals the first selection
     * argument, filling each projected column from the same row.
     */
    public static class AudioRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            List<String> columns = List.of("title", "_data", "duration", "artist_id", "album_artist", "album_id", "artist");
            // Only the text before the first space in the selection names the column. An unknown
            // column gives -1 and no rows.
            int key = columns.indexOf(selection.split(" ")[0]);
            for (Object[] row : new Object[][]{{"One", DIR + "/1.mp3", 1000L, 3L, "Band", "7", "Band"}, {"Two", DIR + "/2.mp3", 2000L, 3L, "Band", "7", "Band"}, {"Other", DIR + "/3.mp3", 500L, 3L, "X", "8", "Band"}}) {
                // Values are compared as strings, so the string "7" and the long 3 both match
                // their text arguments.
                if (key >= 0 && String.valueOf(row[key]).equals(selectionArgs[0])) rows.addRow(Arrays.stream(projection).map(c -> row[columns.indexOf(c)]).toArray());
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            // There is nothing to prepare; returning true reports the provider as loaded.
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
