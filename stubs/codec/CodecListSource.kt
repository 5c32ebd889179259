// Stand-in for a media library's MediaCodecList wrapper.
package codec

import android.media.MediaCodecInfo

interface CodecListSource {
    val codecCount: Int
    fun isEnabled(): Boolean
    fun getCodecInfo(index: Int): MediaCodecInfo
    fun hasCodecFeature(s: String, s1: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
    fun isFeatureRequired(s: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
