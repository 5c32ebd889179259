// Stands in for the player engine: holds a timeline, a current item, an ad position and a playback position.
package exoplayer;

import common.Timeline;

public class ExoPlayerImpl extends playback.BasePlayer {
    public Timeline timeline = Timeline.EMPTY;
    public int currentItem;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
    public long positionMs;
    public PlaybackInfo playbackInfo = new PlaybackInfo();

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentMediaItemIndex() {
        return currentItem;
    }

    public int getCurrentAdGroupIndex() {
        return adGroupIndex;
    }

    public int getCurrentAdIndexInAdGroup() {
        return adIndexInAdGroup;
    }

    public long getContentPosition() {
        return positionMs;
    }

    public long getCurrentPositionMs(PlaybackInfo info) {
        return positionMs;
    }

    public void verifyApplicationThread() {
    }
}
