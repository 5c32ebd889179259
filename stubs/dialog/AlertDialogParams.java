// Stand-in for appcompat's AlertController.AlertParams.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Holds fields only, with no apply step like AlertParams has for copying them onto a controller.
 */
public class AlertDialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView, view;
    public CharSequence title, message, positiveButtonText, negativeButtonText, neutralButtonText;
    public Drawable icon;
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, neutralButtonListener, onClickListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public boolean isMultiChoice, isSingleChoice;
    public int checkedItem = -1;
    public int viewLayoutResId;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener onKeyListener;

    public AlertDialogParams(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
}
