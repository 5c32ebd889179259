// Stands in for material-intro's InkPageIndicator: its pager and page count.
package com.heinrichreimersoftware.materialintro.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InkPageIndicator extends View {
    public ViewPager pager;
    public int pageCount;

    public InkPageIndicator(Context context) {
        super(context);
    }

    public static void setPageCount(InkPageIndicator ind, int pages) {
        ind.pageCount = pages;
        ind.requestLayout();
    }
}
