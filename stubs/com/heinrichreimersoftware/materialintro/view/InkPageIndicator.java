// Stands in for material-intro's InkPageIndicator (a = setPageCount, t = its pager).
package com.heinrichreimersoftware.materialintro.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InkPageIndicator extends View {
    public ViewPager t;
    public int pageCount;

    public InkPageIndicator(Context context) {
        super(context);
    }

    public static void a(InkPageIndicator ind, int pages) {
        ind.pageCount = pages;
        ind.requestLayout();
    }
}
