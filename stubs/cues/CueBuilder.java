// Stands in for the player library's Cue.Builder.
package cues;

import android.text.SpannableStringBuilder;

public class CueBuilder {
    public CharSequence text = new SpannableStringBuilder();
    /**
     * These start at 0, not at Cue.Builder's unset markers.
     */
    public float line, position, size, textSize;
    public int lineType, lineAnchor, textSizeType, verticalType;

    public CueData build() {
        return new CueData(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType, textSize, size,
                -Float.MAX_VALUE, false, 0xFF000000, verticalType, 0f);
    }
}
