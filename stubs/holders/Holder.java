// Stands in for a mutable value holder.
package holders;

public final class Holder {
    public Object value;
}
