/*
 * Static queue state shared across the app. openQueue copies the list and records the start
 * position; it starts playback only when asked and a MusicService is registered. The shuffle
 * variants set shuffleMode first, and getCurrentSong reads the same queue and position.
 */
package playback;

import code.name.monkey.retromusic.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The playing queue as the player is asked to play it. */
public final class PlayerRemote {
    public static final int SHUFFLE_NONE = 0, SHUFFLE_ON = 1;
    public static List<Song> playingQueue = new ArrayList<>();
    /**
     * -1 means no song. getCurrentSong returns null for any position outside the queue, for
     * example -1, or 3 in a three-song queue.
     */
    public static int position = -1;
    public static int shuffleMode = SHUFFLE_NONE;
    public static code.name.monkey.retromusic.service.MusicService musicService;

    public static void openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        playingQueue = new ArrayList<>(queue);
        position = startPosition;
        // With no registered service, only the queue and position change; startPosition is passed
        // on as given.
        if (startPlaying && musicService != null) musicService.playSongAt(startPosition);
    }

    public static void openQueue(List<Song> queue, int startPosition, boolean startPlaying, int shuffle) {
        shuffleMode = shuffle;
        openQueue(queue, startPosition, startPlaying);
    }

    public static int shuffleMode() {
        return shuffleMode;
    }

    public static void openAndShuffleQueue(List<Song> queue) {
        List<Song> shuffled = new ArrayList<>(queue);
        // The copy is shuffled, and playback starts at index 0, the first song of the new order.
        Collections.shuffle(shuffled);
        shuffleMode = SHUFFLE_ON;
        openQueue(shuffled, 0, true);
    }

    public static Song getCurrentSong() {
        return position >= 0 && position < playingQueue.size() ? playingQueue.get(position) : null;
    }
}
