// Stands in for the player library's media-source holder: the source and a fresh uid.
package exoplayer;

public final class MediaSourceHolder {
    public final source.MediaSource mediaSource;
    public final Object uid = new Object();

    /**
     * This ignores lazyPreparation, unlike the library.
     */
    public MediaSourceHolder(source.MediaSource mediaSource, boolean lazyPreparation) {
        this.mediaSource = mediaSource;
    }
}
