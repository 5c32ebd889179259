// Stands in for Glide's Util.isValidDimensions.
package util;

public final class Dimensions {
    public static boolean isValid(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
