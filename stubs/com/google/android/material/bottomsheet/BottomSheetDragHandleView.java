// Stands in for Material's BottomSheetDragHandleView (Material is not on the classpath).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public static final int STATE_EXPANDED = 3, STATE_COLLAPSED = 4;
    public int sheetState;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public static boolean a(BottomSheetDragHandleView handle, View view) {
        if (handle.sheetState != STATE_EXPANDED && handle.sheetState != STATE_COLLAPSED) return false;
        handle.sheetState = handle.sheetState == STATE_EXPANDED ? STATE_COLLAPSED : STATE_EXPANDED;
        return true;
    }
}
