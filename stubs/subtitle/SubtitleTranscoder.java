// Stands in for the player library's subtitle transcoding track output.
package subtitle;

import androidx.media3.common.Format;
import extractor.TrackOutput;
import mediautil.ParsableByteArray;

public class SubtitleTranscoder {
    public Format format;
    public final ParsableByteArray scratch = new ParsableByteArray(new byte[0]);
    public final TrackOutput trackOutput;

    public SubtitleTranscoder(TrackOutput trackOutput, Format format) {
        this.trackOutput = trackOutput;
        this.format = format;
    }
}
