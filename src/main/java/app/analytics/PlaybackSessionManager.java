/*
 * Turns a timeline and a media period id into a session id string.
 */
package app.analytics;

import common.Timeline;
import source.MediaPeriodId;

public interface PlaybackSessionManager {
    String getSessionForMediaPeriodId(Timeline timeline, MediaPeriodId mediaPeriodId);
}
