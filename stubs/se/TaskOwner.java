// Stands in for the queue owner a task belongs to.
package se;

public class TaskOwner {
}
