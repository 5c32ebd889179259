// Stands in for the player library's MediaCodecInfo (a device decoder and its capabilities).
package codec;

import androidx.media3.common.Format;

public class CodecInfo {
    public final String mimeType;
    public final boolean supported;

    public CodecInfo(String mimeType, boolean supported) {
        this.mimeType = mimeType;
        this.supported = supported;
    }

    /**
     * Ignores the format and checkPerformance, unlike media3, which checks the format against the
     * codec.
     */
    public boolean isFormatSupported(Format format, boolean checkPerformance) {
        return supported;
    }

    public boolean isFormatFunctional(Format format) {
        return supported;
    }
}
