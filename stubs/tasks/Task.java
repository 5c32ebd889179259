// Stands in for a named task of a task runner; run() returns the next delay in ns, or -1.
package tasks;

public abstract class Task {
    public final String name;
    public TaskOwner owner;

    public Task(String name, TaskOwner owner) {
        this.name = name;
        this.owner = owner;
    }

    public abstract long run();
}
