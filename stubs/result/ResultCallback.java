// Stands in for androidx ActivityResultCallback.
package result;

@SuppressWarnings("rawtypes")
public interface ResultCallback extends androidx.activity.result.ActivityResultCallback {
    void onActivityResult(Object result);
}
