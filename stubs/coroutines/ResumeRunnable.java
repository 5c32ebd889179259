// Stands in for the coroutine dispatcher's resume block (runs the continuation's work).
package coroutines;

public final class ResumeRunnable implements Runnable {
    private final Runnable body;

    public ResumeRunnable(Runnable body) {
        this.body = body;
    }

    @Override
    public void run() {
        body.run();
    }
}
