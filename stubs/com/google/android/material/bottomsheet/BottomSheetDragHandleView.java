// Stands in for Material's BottomSheetDragHandleView (Material is not on the classpath).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public int sheetState;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    /**
     * Flips only this field; the real handle sets its sheet's state.
     */
    public static boolean expandOrCollapse(BottomSheetDragHandleView handle, View view) {
        if (handle.sheetState != 3 && handle.sheetState != 4) return false;
        handle.sheetState = handle.sheetState == 3 ? 4 : 3;
        return true;
    }
}
