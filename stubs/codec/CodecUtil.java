// Stands in for the player library's MediaCodecUtil.
package codec;

import androidx.media3.common.Format;

public final class CodecUtil {
    public static String alternativeMimeType(Format format) {
        if ("audio/eac3-joc".equals(format.sampleMimeType)) return "audio/eac3";
        if (!"video/dolby-vision".equals(format.sampleMimeType) || format.codecs == null) return null;
        String c = format.codecs;
        return c.startsWith("dvhe") || c.startsWith("dvh1") ? "video/hevc" : c.startsWith("dvav") || c.startsWith("dva1") ? "video/avc" : null;
    }
}
