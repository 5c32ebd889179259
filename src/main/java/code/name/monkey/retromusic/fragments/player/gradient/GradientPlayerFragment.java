/*
 * Player panel that shows the current song, loads lyrics from a .lrc file beside the audio file,
 * and tints the background and texts from the album art. Window insets go to a SwitchingDelegate.
 * The art is decoded on a new thread; TaskRunner then runs an ArtworkColorProcessor and reports
 * through a main-looper Handler to paint.
 */
package code.name.monkey.retromusic.fragments.player.gradient;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import app.analytics.SwitchingDelegate;
import app.emoji.TaskRunner;
import artwork.ArtworkColorProcessor;
import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.lyrics.LrcView;
import code.name.monkey.retromusic.model.Song;
import code.name.monkey.retromusic.util.MusicUtil;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import playback.PlayerRemote;
import uiutil.UiHelpers;

public class GradientPlayerFragment extends Fragment {
    public int bottomInset;

    public GradientPlayerFragment() {
        super(R.layout.fragment_gradient_player);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new SwitchingDelegate(0, this));
        UiHelpers.showCurrentSong(view);
        // A current song is required, since its data path is used without a null check.
        Song song = PlayerRemote.getCurrentSong();
        // The lyrics are the .lrc file beside the song's audio file.
        String data = song.getData();
        ((LrcView) view.findViewById(R.id.lyricsView)).loadLrc(new File(data.substring(0, data.lastIndexOf('.')) + ".lrc"));
        // The colours come from the album art, worked out on a worker thread.
        ContentResolver resolver = requireContext().getContentResolver();
        // Like the resolver above, the resources are fetched on the main thread. Calling
        // getResources from the worker after the fragment detached would throw.
        Resources resources = getResources();
        // The content URI for the album's art is derived from the song's album id.
        Uri albumArt = MusicUtil.albumArtUri(song.albumId);
        ArtworkColorProcessor processor = new ArtworkColorProcessor();
        new Thread(() -> {
            // try-with-resources closes the stream. A missing art file surfaces as an IOException
            // and is caught below.
            try (InputStream in = resolver.openInputStream(albumArt)) {
                Bitmap art = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it can't decode, which leaves artwork unset.
                if (art != null) processor.artwork = new BitmapDrawable(resources, art);
            } catch (IOException | RuntimeException noArt) {
                // Without album art the processor keeps its defaults.
            }
            // Runs whether or not decoding succeeded; the listener gets the processor on the main
            // thread through the handler.
            new TaskRunner(processor, new Handler(Looper.getMainLooper()), (artwork.OnPaletteLoadedListener) colors -> paint(view, colors), 5).run();
        }).start();
    }

    private static void paint(View view, ArtworkColorProcessor colors) {
        // With no artwork the view keeps its layout colours.
        if (colors.artwork == null) return;
        view.setBackgroundColor(colors.backgroundColor);
        ((TextView) view.findViewById(R.id.title)).setTextColor(colors.primaryTextColor);
        ((TextView) view.findViewById(R.id.text)).setTextColor(colors.secondaryTextColor);
    }
}
