// Stands in for Gson's object constructor.
package construction;

public interface ObjectConstructor {
    Object construct();
}
