// Stands in for a debug helper that writes a short class tag (like DebugUtils.buildShortClassTag).
package debug;

public class ClassTags {
    public static void appendShortClassTag(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
            return;
        }
        // Anonymous classes give an empty name here, while DebugUtils falls back to the class
        // name.
        sb.append(o.getClass().getSimpleName()).append('{').append(Integer.toHexString(System.identityHashCode(o)));
    }
}
