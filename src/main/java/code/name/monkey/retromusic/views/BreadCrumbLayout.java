package code.name.monkey.retromusic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import java.io.File;

public class BreadCrumbLayout extends HorizontalScrollView {
    public BreadCrumbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Crumb {
        public final File file;

        public Crumb(File file) {
            this.file = file;
        }
    }
}
