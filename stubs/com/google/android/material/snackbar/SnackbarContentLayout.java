// Stands in for Material's SnackbarContentLayout: a message and an action button in a row.
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    private final TextView messageView;
    private final Button actionView;

    /**
     * Builds its two views in code; the real layout finds them after inflation.
     */
    public SnackbarContentLayout(Context context) {
        super(context);
        messageView = new TextView(context);
        actionView = new Button(context);
        actionView.setVisibility(GONE);
        addView(messageView);
        addView(actionView);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }
}
