// Stands in for the task runner's fine-level log helper.
package t1;

import java.util.logging.Logger;

public class TaskLog {
    public static void log(Logger l, se.Task t, se.TaskOwner owner, String msg) {
        l.fine(owner + " " + msg + ": " + t.name);
    }

    public static String formatDuration(long nanos) {
        return " " + nanos / 1000000 + " ms";
    }
}
