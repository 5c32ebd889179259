// Stands in for Material's TextInputLayout (its artifact can't be built here): a layout with an end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndCompoundLayout endLayout;

    public TextInputLayout(Context c) {
        super(c);
        endLayout = new EndCompoundLayout(c);
        addView(endLayout);
    }
}
