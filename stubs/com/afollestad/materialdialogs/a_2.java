// Stands in for the material dialog object (its window context).
package com.afollestad.materialdialogs;

import android.content.Context;

public class a_2 {
    public final Context w;

    public a_2(Context w) {
        this.w = w;
    }
}
