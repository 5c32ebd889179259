// Stands in for a non-null check on the task owner before a run.
package tasks;

public class Tracer {
    public static void register(Object owner) {
        if (owner == null) throw new NullPointerException("owner");
    }
}
