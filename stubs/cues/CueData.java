// Stands in for the player library's Cue.
package cues;

import android.graphics.Bitmap;
import android.text.Layout;

public class CueData {
    public final CharSequence text;
    public final Bitmap bitmap;
    public final float bitmapHeight;
    public final int lineAnchor;
    public final float line, position, size, textSize;
    public final int lineType, positionAnchor, textSizeType, verticalType;

    public CueData(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType,
            int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight,
            boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) {
        // Drops both alignments, the window colour and the shear, and skips Cue's check that
        // exactly one of text and bitmap is set.
        this.text = text;
        this.bitmap = bitmap;
        this.lineAnchor = lineAnchor;
        this.bitmapHeight = bitmapHeight;
        this.line = line;
        this.lineType = lineType;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.textSize = textSize;
        this.textSizeType = textSizeType;
        this.verticalType = verticalType;
    }
}
