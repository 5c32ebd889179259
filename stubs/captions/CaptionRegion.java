// Stands in for the caption library's region layout (TtmlRegion).
package captions;

public class CaptionRegion {
    public final float position, line, width, height, textSize;
    public final int lineType, lineAnchor, textSizeType, verticalType;

    public CaptionRegion(float position, float line, int lineType, int lineAnchor, float width, float height, int textSizeType, float textSize, int verticalType) {
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.width = width;
        this.height = height;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
    }
}
