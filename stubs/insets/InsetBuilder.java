// Stand-in for Insetter's Builder (padding and margin side masks).
package insets;

import app.util.ValueSlots;

public class InsetBuilder {
    public final ValueSlots primaryTypes = new ValueSlots();
    public final ValueSlots secondaryTypes = new ValueSlots();
}
