// Stands in for the fragment library's special-effects controller of a container (DefaultSpecialEffectsController).
package fragment;

import android.view.ViewGroup;

public class DefaultSpecialEffectsController {
    public final ViewGroup container;

    public DefaultSpecialEffectsController(ViewGroup container) {
        this.container = container;
    }
}
