// Stands in for media3-exoplayer's ImageDecoderException (that artifact stays out: it has its own ExoPlaybackException).
package androidx.media3.exoplayer.image;

public class ImageDecoderException extends Exception {
    public ImageDecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageDecoderException(Throwable cause) {
        super(cause);
    }
}
