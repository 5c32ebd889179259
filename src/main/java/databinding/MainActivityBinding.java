package databinding;

import android.content.Context;
import android.widget.FrameLayout;

public class MainActivityBinding {
    public final FrameLayout container;

    public MainActivityBinding(Context context) {
        container = new FrameLayout(context);
    }
}
