/*
 * Shows an artist found either by artist id or by album-artist name. The view attaches the shared
 * song and album adapters. onViewCreated queries MediaStore on the calling thread, builds an
 * Artist grouped into albums, and delivers it through a MutableLiveData observer to an
 * ActionHandler tied to the view. loadBiography fetches text over HTTP through SuspendCallAdapter,
 * and a Continuation posts it to the main thread. The callback checks the binding before writing,
 * since onDestroyView clears it.
 */
package code.name.monkey.retromusic.fragments.artists;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.ActionHandler;
import app.task.RequestFactory;
import app.task.SuspendCallAdapter;
import app.ui.details.ObserverWrapper;

import code.name.monkey.retromusic.model.Album;
import code.name.monkey.retromusic.model.Artist;
import code.name.monkey.retromusic.model.Song;

import databinding.ArtistDetailsBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import support.Preferences;

/** The artist screen: by artist id ("extra_artist_id") or by album-artist name ("extra_artist_name"). */
public class ArtistDetailsFragment extends AbsArtistDetailsFragment {
    /**
     * One static client is shared by every instance, so all biography requests use the same
     * connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArtistDetailsBinding.inflate(inflater, container);
        binding.content.recyclerView.setAdapter(songAdapter);
        binding.content.albumRecyclerView.setAdapter(albumAdapter);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        postponeTransitionUntilPosted(view, 15);
        // The LiveData starts with the loaded artist, so the observer receives it once the view
        // lifecycle is started. Observing with the view's owner ends delivery when the view is
        // destroyed.
        new MutableLiveData<>(loadArtist(requireArguments())).observe(getViewLifecycleOwner(),
                new ObserverWrapper(0, new ActionHandler(view, 5, this)::invoke));
    }

    private Artist loadArtist(Bundle args) {
        // In name mode the shown name is the album artist. In id mode it starts null and is taken
        // from the rows.
        String albumArtist = args.getString("extra_artist_name"), name = albumArtist;
        List<Song> songs = new ArrayList<>();
        Map<Long, Album> albums = new LinkedHashMap<>();
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "_data", "duration", "artist_id", "album_artist", "album_id", "artist"},
                albumArtist != null ? "album_artist = ?" : "artist_id = ?",
                new String[]{albumArtist != null ? albumArtist : String.valueOf(args.getLong("extra_artist_id"))}, "track")) {
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song(cursor.getString(0), cursor.getString(1), cursor.getLong(2));
                song.artistId = cursor.getLong(3);
                song.albumId = cursor.getLong(5);
                song.artistName = cursor.getString(6);
                // In id mode the name ends as the artist column of the last row, and stays null if
                // no rows match.
                if (albumArtist == null) name = cursor.getString(6);
                songs.add(song);
                // The LinkedHashMap keeps albums in first-seen order, which follows the track
                // sort. Each album takes the artist id and album_artist of its first song.
                // Example: rows with album ids 7, 9, 7 give albums [7 with two songs, 9 with one].
                albums.computeIfAbsent(song.albumId, id -> new Album(new ArrayList<>(), song.artistId, cursor.getString(4))).getSongs().add(song);
            }
        }
        return new Artist(name, songs, new ArrayList<>(albums.values()));
    }

    // Fetches the biography through the suspend-call path and shows it on the main thread.
    @Override
    public void loadBiography(String artistName, String lang) {
        // The continuation receives the suspend call's outcome. A Result.Failure is dropped, so a
        // failed fetch leaves the biography text unchanged.
        Continuation<Object> shown = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof Result.Failure) return;
                // The result may arrive off the main thread, so it is posted to the main looper.
                // The binding check skips the write if the view is gone.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (binding != null) binding.content.biographyText.setText((String) result);
                });
            }
        };
        // The request is a GET on the configured biography server plus "biography/%s/%s". The
        // argument array carries artistName, lang and then the continuation last, as a suspend
        // function's arguments do.
        new SuspendCallAdapter(new RequestFactory("GET", Preferences.biographyServer(requireContext()) + "biography/%s/%s"),
                client::newCall, ResponseBody::string, call -> call, false).invoke(new Object[]{artistName, lang, shown});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The biography callback checks for this null.
        binding = null;
    }
}
