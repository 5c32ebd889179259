// Stands in for the task runner's fine-level log helper.
package tasks;

import java.util.logging.Logger;

public class TaskLog {
    public static void log(Logger l, tasks.Task t, tasks.TaskOwner owner, String msg) {
        l.fine(owner + " " + msg + ": " + t.name);
    }

    public static String formatDuration(long nanos) {
        return " " + nanos / 1000000 + " ms";
    }
}
