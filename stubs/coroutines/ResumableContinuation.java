// Stands in for kotlinx.coroutines' CancellableContinuation.resumeUndispatched.
package coroutines;

public interface ResumableContinuation {
    void resumeOn(TaskDispatcher dispatcher);
}
