/*
 * Playback service that owns the media session and the player. onCreate builds both, attaches a
 * MetricsListener to the player's analytics listeners and registers the instance in
 * PlayerRemote.musicService, which onDestroy clears, so PlayerRemote.openQueue can reach
 * playSongAt. When the loaded item is ready, true goes to an ActionHandler built on
 * playStateCallback. updatePlaybackState reports the playing flag to the session.
 */
package code.name.monkey.retromusic.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.analytics.DefaultPlaybackSessionManager;
import app.analytics.MetricsListener;
import app.callbacks.ActionHandler;
import app.task.DispatchTask;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import playback.PlayerController;
import playback.PlayerRemote;

public class MusicService extends browser.BrowserService {
    public boolean pendingMetaChange;
    /**
     * Written by playStateCallback and onPlaybackStarted; updatePlaybackState reads it to pick
     * STATE_PLAYING or STATE_PAUSED.
     */
    public boolean playing;
    public PlayerController controller;
    public MetricsListener metrics;
    /**
     * A Kotlin Function1, so it can go where a Kotlin lambda is expected. A null or non-Boolean
     * argument throws on the cast or the unboxing, and Unit.INSTANCE is the value Kotlin expects
     * back.
     */
    public final Function1<Object, Object> playStateCallback = isPlaying -> {
        playing = (Boolean) isPlaying;
        return Unit.INSTANCE;
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "MusicService");
        setSessionToken(mediaSession.getSessionToken());
        controller = new PlayerController(new exoplayer.ExoPlayerImpl());
        metrics = new MetricsListener(new DefaultPlaybackSessionManager());
        controller.player.analyticsCollector.listeners.add(metrics);
        PlayerRemote.musicService = this;
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown so PlayerRemote.openQueue stops calling into this
        // instance.
        PlayerRemote.musicService = null;
        super.onDestroy();
    }

    public void playSongAt(int position) {
        pendingMetaChange = true;
        // position must be a valid index into PlayerRemote.playingQueue; the song's data string is
        // used as a file path.
        Uri uri = Uri.fromFile(new File(PlayerRemote.playingQueue.get(position).getData()));
        controller.setItem(new common.MediaItem(uri), () -> {
            new ActionHandler(playStateCallback, 4, this).invoke(true);
            // Posting to the main looper runs the task on the main thread, whatever thread runs
            // the ready callback.
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 5, null));
        });
    }

    public void onPlaybackStarted() {
        playing = true;
    }

    public MediaSessionCompat mediaSession;

    public void updatePlaybackState() {
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }

    public void notifyChange(String what) {
        sendChangeBroadcast(what);
    }

    public void sendChangeBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }
}
