// Stands in for the theming library's toolbar popup tinting.
package ui;

import android.content.Context;
import android.widget.ListView;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;

public final class MenuTinting {
    public static void tintPopup(Context context, MenuPopupHelper popup, int color) {
        if (popup == null || !popup.isShowing()) return;
        ListView list = ((ShowableListMenu) popup.getPopup()).getListView();
        if (list != null) list.setBackgroundColor(color);
    }
}
