package code.name.monkey.retromusic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public class MusicService extends Service {
    public boolean pendingMetaChange;
    public boolean playing;
    public String lastChange;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onPlaybackStarted() {
        playing = true;
    }

    public MediaSessionCompat mediaSession;

    public void updatePlaybackState() {
        if (mediaSession == null) mediaSession = new MediaSessionCompat(this, "MusicService");
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }

    public void notifyChange(String what) {
        lastChange = what;
    }

    public void sendChangeBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }
}
