// Stands in for okhttp3.Call.Factory.
package http;

public interface CallFactory {
    okhttp3.Call newCall(okhttp3.Request request);
}
