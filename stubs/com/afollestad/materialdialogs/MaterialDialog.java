// Stands in for material-dialogs' MaterialDialog (its window context).
package com.afollestad.materialdialogs;

import android.content.Context;

public class MaterialDialog {
    public final Context windowContext;

    public MaterialDialog(Context windowContext) {
        this.windowContext = windowContext;
    }
}
