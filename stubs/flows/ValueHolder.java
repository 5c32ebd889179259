// Stands in for the coroutines library's MutableStateFlow interface.
package flows;

public interface ValueHolder {
    void setValue(Object value);
}
