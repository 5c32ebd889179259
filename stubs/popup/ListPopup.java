// Stands in for ListPopupWindow (window = its PopupWindow).
package popup;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopup {
    public final PopupWindow window;
    private final View anchor;

    public ListPopup(View anchor, ListAdapter adapter) {
        this.anchor = anchor;
        ListView list = new ListView(anchor.getContext());
        list.setAdapter(adapter);
        // Fixed 200 by 200 pixel size here; ListPopupWindow measures its size instead.
        window = new PopupWindow(list, 200, 200);
    }

    public void show() {
        if (window.isShowing()) window.update();
        else window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
