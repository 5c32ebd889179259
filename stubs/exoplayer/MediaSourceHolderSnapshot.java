// Stands in for the player library's media-source holder snapshot: uid and source.
package exoplayer;

public final class MediaSourceHolderSnapshot {
    public final Object uid;
    public final source.MediaSource mediaSource;

    public MediaSourceHolderSnapshot(Object uid, source.MediaSource mediaSource) {
        this.uid = uid;
        this.mediaSource = mediaSource;
    }
}
