// Stands in for Material's end-icon part of a TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.FrameLayout;

/**
 * The real EndCompoundLayout is a LinearLayout, not a FrameLayout.
 */
public class EndCompoundLayout extends FrameLayout {
    public final ImageButton endIconView;

    public EndCompoundLayout(Context c) {
        super(c);
        endIconView = new ImageButton(c);
        endIconView.setOnClickListener(v -> endIconView.setActivated(!endIconView.isActivated()));
        addView(endIconView);
    }
}
