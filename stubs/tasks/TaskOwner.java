// Stands in for the queue owner a task belongs to.
package tasks;

public class TaskOwner {
}
