/*
 * Forwards adapter data-set notifications to one of four targets chosen by kind: a ViewPager (0),
 * a ListPopup (1), a DataSetRefresher (2) or, for any other kind, an InkPageIndicator. Kinds 0 and
 * 2 react the same way to a change and to an invalidation.
 */
package app.ui.observer;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerAccess;

import com.heinrichreimersoftware.materialintro.view.InkPageIndicator;

import popup.ListPopup;

public final class ObserverAdapter extends DataSetObserver {

    public final int kind;
    public final Object target;

    public ObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ViewPagerAccess.dataSetChanged((ViewPager) target);
                break;
            case 1:
                ListPopup popup = (ListPopup) target;
                // A showing popup is shown again; a hidden one is left alone.
                if (popup.window.isShowing()) {
                    popup.show();
                    break;
                }
                break;
            case 2:
                ((adapter.DataSetRefresher) target).refresh();
                break;
            default:
                InkPageIndicator inkPageIndicator = (InkPageIndicator) target;
                // Reads the page count from the pager's current adapter, then redraws so the dots
                // match it.
                InkPageIndicator.setPageCount(inkPageIndicator, inkPageIndicator.pager.getAdapter().getCount());
                inkPageIndicator.invalidate();
                break;
        }
    }

    @Override
    public void onInvalidated() {
        switch (kind) {
            case 0:
                ViewPagerAccess.dataSetChanged((ViewPager) target);
                break;
            case 1:
                ((ListPopup) target).dismiss();
                break;
            case 2:
                ((adapter.DataSetRefresher) target).refresh();
                break;
            default:
                // Falls back to DataSetObserver's own handling, which does nothing, so the
                // indicator ignores invalidation.
                super.onInvalidated();
                break;
        }
    }
}
