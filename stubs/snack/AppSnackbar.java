// Stands in for Material's Snackbar: shows a message and an action at the bottom of a parent view.
package snack;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class AppSnackbar {
    private final ViewGroup parent;
    private final FrameLayout view;
    private final SnackbarContentLayout content;

    private AppSnackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new FrameLayout(parent.getContext());
        content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        view.addView(content);
    }

    /**
     * duration is ignored, and view must itself be the ViewGroup parent, unlike Snackbar, which
     * searches its ancestors for one.
     */
    public static AppSnackbar make(View view, CharSequence text, int duration) {
        return new AppSnackbar((ViewGroup) view, text);
    }

    public AppSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button action = content.getActionView();
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            parent.removeView(view);
        });
        return this;
    }

    public Context getContext() {
        return parent.getContext();
    }

    public ViewGroup getView() {
        return view;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }
}
