// Stand-in for appcompat's AlertController: holds the parts and lays them out in one column.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.R;

public class DialogController {
    public final Dialog dialog;
    public View customTitleView, view;
    public CharSequence title, message;
    public TextView titleView, messageView;
    public Drawable icon;
    public ImageView iconView;
    public int listLayout = R.layout.abc_select_dialog_material;
    public int multiChoiceItemLayout = R.layout.select_dialog_multichoice_material;
    public int singleChoiceItemLayout = R.layout.select_dialog_singlechoice_material;
    public int listItemLayout = R.layout.select_dialog_item_material;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
    public final CharSequence[] buttonText = new CharSequence[3];
    public final DialogInterface.OnClickListener[] buttonListener = new DialogInterface.OnClickListener[3];

    DialogController(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener l) {
        // An index of -1 - which throws ArrayIndexOutOfBoundsException for any value but -1, -2 or
        // -3, where AlertController's setButton throws IllegalArgumentException.
        buttonText[-1 - which] = text;
        buttonListener[-1 - which] = l;
    }

    void install() {
        Context c = dialog.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (customTitleView != null) {
            root.addView(customTitleView);
        } else {
            iconView = new ImageView(c);
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            root.addView(iconView);
            titleView = text(c, title, root);
        }
        messageView = text(c, message, root);
        if (listView != null) {
            listView.setAdapter(adapter);
            // No setSelection follows, unlike AlertController, which also moves the list to the
            // checked item.
            if (checkedItem > -1) listView.setItemChecked(checkedItem, true);
            root.addView(listView);
        }
        if (view == null && viewLayoutResId != 0) view = LayoutInflater.from(c).inflate(viewLayoutResId, root, false);
        if (view != null) root.addView(view);
        for (int i = 0; i < 3; i++) {
            if (buttonText[i] == null) continue;
            final int which = -1 - i;
            Button b = new Button(c);
            b.setText(buttonText[i]);
            b.setOnClickListener(x -> {
                // Runs the listener and dismisses at once; AlertController posts both as handler
                // messages.
                if (buttonListener[-1 - which] != null) buttonListener[-1 - which].onClick(dialog, which);
                dialog.dismiss();
            });
            root.addView(b);
        }
        dialog.setContentView(root);
    }

    private static TextView text(Context c, CharSequence s, LinearLayout root) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setVisibility(s == null ? View.GONE : View.VISIBLE);
        root.addView(t);
        return t;
    }
}
