// Stand-in for ViewPager.PageTransformer.
package pager;

import android.view.View;

public interface PageTransform {
    void transformPage(View page, float position);
}
