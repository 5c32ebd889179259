// Stands in for the FloatingActionButton implementation that follows the view's rotation.
package fab;

import android.view.View;

public class FabRotationTracker {
    public final View view;
    public float rotation;

    public FabRotationTracker(View view) {
        this.view = view;
        rotation = view.getRotation();
    }

    public void onRotationChanged() {
    }
}
