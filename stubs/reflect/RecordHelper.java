// Stands in for Gson's ReflectionHelper.RecordHelper (record support).
package reflect;

public abstract class RecordHelper {
}
