// Stands in for the player library's player listener; every callback does nothing unless overridden.
package common;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player.Commands;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import java.util.List;

public interface PlayerListener {
    /**
     * The library's callback also receives the new Timeline first; here only the reason comes.
     */
    default void onTimelineChanged(int reason) {}
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
    default void onTracksChanged(Tracks tracks) {}
    default void onIsLoadingChanged(boolean isLoading) {}
    default void onPlaybackStateChanged(int state) {}
    /**
     * Reason comes before the flag here; the library passes playWhenReady first.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}
    /**
     * Also reversed: the library gives playWhenReady before the playback state.
     */
    default void onPlayerStateChanged(int state, boolean playWhenReady) {}
    default void onPlaybackSuppressionReasonChanged(int reason) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlayerError(PlaybackException error) {}
    default void onPlayerErrorChanged(PlaybackException error) {}
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
    default void onPlaybackParametersChanged(PlaybackParameters parameters) {}
    default void onAvailableCommandsChanged(Commands commands) {}
    default void onMediaMetadataChanged(MediaMetadata metadata) {}
    default void onMetadata(Metadata metadata) {}
    default void onCues(cues.CueGroup cueGroup) {}
    default void onCues(List cues) {}
    default void onAudioAttributesChanged(AudioAttributes attributes) {}
    default void onAudioSessionIdChanged(int id) {}
    default void onVolumeChanged(float volume) {}
    default void onSkipSilenceEnabledChanged(boolean enabled) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onVideoSizeChanged(VideoSize size) {}
}
