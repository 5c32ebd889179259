// Stands in for the navigation library's deep-link destination entry.
package nav;

import android.os.Bundle;

public class DeepLinkTarget {
    public final int destinationId;
    public final Bundle arguments;

    public DeepLinkTarget(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
