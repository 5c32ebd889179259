/*
 * MaterialTextView subclass that adds only the (Context, AttributeSet) constructor used for XML
 * inflation, and passes both straight to the parent.
 */
package code.name.monkey.retromusic.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

public class BaselineGridTextView extends MaterialTextView {
    public BaselineGridTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
