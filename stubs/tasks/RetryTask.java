// Stands in for a request that is re-issued while still pending.
package tasks;

import java.util.ArrayList;

public class RetryTask {
    public Object pending;
    public Object request;
    public final ArrayList<Object> issued = new ArrayList<>();

    public void retry(Object request) {
        issued.add(request);
    }
}
