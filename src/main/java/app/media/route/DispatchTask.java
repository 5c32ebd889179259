/*
 * Packs a kind code, a target, an int argument and an extra object into a Runnable, and run()
 * picks the action by kind: 0 forwards an event to a provider manager's callback, 1 colors one
 * compound drawable of a menu item view, 2 restyles a toolbar's two menu popups through
 * reflection, and any other kind notifies the live entries of a listener set. Callers must pair
 * target, arg and extra with the casts that kind performs.
 */
package app.media.route;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.appcompat.view.menu.MenuPopupHelper;
import ui.MenuTinting;
import util.ListenerEntry;
import mediautil.ListenerEvent;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final int arg;
    public final Object extra;

    /**
     * Argument order differs from field order: arg comes first and type second, so new
     * DispatchTask(what, 0, manager, payload) builds a kind-0 task.
     */
    public DispatchTask(int arg, int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object extra = this.extra;
        int arg = this.arg;
        Object target = this.target;
        switch (type) {
            case 0:
                ProviderCallback callback = (ProviderCallback) ((MediaRouteProviderManager) target).callback;
                callback.onEvent(arg, extra);
                return;
            // arg indexes the four-element left, top, right, bottom array returned by
            // getCompoundDrawables.
            case 1:
                ((ActionMenuItemView) target).getCompoundDrawables()[arg].setColorFilter((PorterDuffColorFilter) extra);
                return;
            case 2:
                Toolbar toolbar = (Toolbar) target;
                Context context = (Context) extra;
                try {
                    // reach the toolbar's menu presenter and restyle both of its popups
                    Field kField = Toolbar.class.getDeclaredField("mMenuView");
                    kField.setAccessible(true);
                    ActionMenuView actionMenuView = (ActionMenuView) kField.get(toolbar);
                    Field dField = ActionMenuView.class.getDeclaredField("mPresenter");
                    dField.setAccessible(true);
                    Object actionMenuPresenter = dField.get(actionMenuView);
                    Field omfField = actionMenuPresenter.getClass().getDeclaredField("mOverflowPopup");
                    omfField.setAccessible(true);
                    MenuTinting.tintPopup(context, (MenuPopupHelper) omfField.get(actionMenuPresenter), arg);
                    Field ampField = actionMenuPresenter.getClass().getDeclaredField("mActionButtonPopup");
                    ampField.setAccessible(true);
                    MenuTinting.tintPopup(context, (MenuPopupHelper) ampField.get(actionMenuPresenter), arg);
                }
                catch (Exception e) {
                    // A missing field or failed cast is only logged; if it happens after the
                    // overflow popup was tinted, the action button popup is left as it was.
                    e.printStackTrace();
                }
                return;
            default:
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed
                // during a listener call do not disturb this loop.
                CopyOnWriteArraySet<ListenerEntry> entries = (CopyOnWriteArraySet<ListenerEntry>) target;
                ListenerEvent event = (ListenerEvent) extra;
                for (ListenerEntry entry : entries) {
                    if (!entry.released) {
                        // -1 means no flag is recorded, but the listener is still invoked.
                        if (arg != -1) {
                            entry.flags.add(arg);
                        }
                        entry.iterationFinishedPending = true;
                        event.invoke(entry.listener);
                    }
                }
        }
    }

    /**
     * Shortcut for the toolbar kind, so callers need not pass its type code.
     */
    public DispatchTask(int arg, Context extra, Toolbar target) {
        this.type = 2;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }
}
