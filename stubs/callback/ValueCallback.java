// Stands in for a library value callback (receives a nullable Boolean).
package callback;

public interface ValueCallback {
    void onValue(Boolean value);
}
