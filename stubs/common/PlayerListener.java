// Stands in for the player library's player listener.
package common;

import androidx.media3.common.PlaybackException;
import java.util.List;

public interface PlayerListener {
    void onTimelineChanged(int reason);
    void onMediaItemTransition(MediaItem mediaItem, int reason);
    void onTracksChanged(Tracks tracks);
    void onIsLoadingChanged(boolean isLoading);
    void onPlaybackStateChanged(int state);
    void onPlayWhenReadyChanged(int reason, boolean playWhenReady);
    void onPlayerStateChanged(int state, boolean playWhenReady);
    void onPlaybackSuppressionReasonChanged(int reason);
    void onIsPlayingChanged(boolean isPlaying);
    void onPlayerError(PlaybackException error);
    void onPlayerErrorChanged(PlaybackException error);
    void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition);
    void onPlaybackParametersChanged(PlaybackParameters parameters);
    void onAvailableCommandsChanged(Commands commands);
    void onMediaMetadataChanged(MediaMetadata metadata);
    void onMetadata(Metadata metadata);
    void onCues(cues.CueGroup cueGroup);
    void onCues(List cues);
    void onAudioAttributesChanged(AudioAttributes attributes);
    void onAudioSessionIdChanged(int id);
    void onVolumeChanged(float volume);
    void onSkipSilenceEnabledChanged(boolean enabled);
    void onSurfaceSizeChanged(int width, int height);
    void onVideoSizeChanged(VideoSize size);
}
