// Stand-in for Glide's ResourceTranscoder (non-generic).
package transcode;

import options.TranscodeOptions;
import resource.Resource;

public interface Transcoder {
    Resource transcode(Resource resource, TranscodeOptions options);
}
