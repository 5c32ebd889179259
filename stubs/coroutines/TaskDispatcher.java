// Stands in for kotlinx.coroutines' handler-backed dispatcher (HandlerContext); only a type here.
package coroutines;

public class TaskDispatcher {
}
