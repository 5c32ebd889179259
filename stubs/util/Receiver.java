// Stands in for a library consumer interface (accepts one value).
package util;

public interface Receiver {
    void accept(Object value);
}
