package app.media.route;

/** Profile-format version bytes written for each SDK level. */
public final class ByteKeyTable {
    /**
     * Each is four bytes: three ASCII digits and a zero byte.
     */
    public static final byte[] SDK_24 = {'0', '0', '1', 0};
    public static final byte[] SDK_26 = {'0', '0', '5', 0};
    public static final byte[] SDK_27 = {'0', '0', '9', 0};
    public static final byte[] SDK_28 = {'0', '1', '0', 0};
    public static final byte[] SDK_31 = {'0', '1', '5', 0};
}
