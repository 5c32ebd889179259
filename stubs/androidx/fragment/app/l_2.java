// Stands in for the fragment library's special-effects controller of a container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class l_2 {
    public final ViewGroup a;

    public l_2(ViewGroup a) {
        this.a = a;
    }
}
