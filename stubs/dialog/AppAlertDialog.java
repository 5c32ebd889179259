// Stand-in for appcompat's AlertDialog.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

public class AppAlertDialog extends Dialog {
    public final DialogController controller = new DialogController(this);

    public AppAlertDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
    }

    public static int resolveTheme(Context context, int resid) {
        if ((resid >>> 24) >= 1) return resid;
        TypedValue v = new TypedValue();
        // Reads the platform attribute; AppCompat's dialog resolves its own alertDialogTheme
        // attribute.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, v, true);
        return v.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.install();
    }
}
