package app.analytics;

import java.util.HashMap;

/** Keeps playback metrics: bytes and load time per session, and the last load error type. */
public class MetricsListener implements AnalyticsListener {
    /**
     * Both maps are keyed by the session id string from the session manager.
     */
    public final HashMap<String, Long> bandwidthBytes = new HashMap<>();
    public final HashMap<String, Long> bandwidthTimeMs = new HashMap<>();
    public PlaybackSessionManager sessionManager;
    public int ioErrorType;
    public int droppedFrames;
    public int playedFrames;
    public androidx.media3.common.PlaybackException pendingPlayerError;

    public MetricsListener(PlaybackSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
