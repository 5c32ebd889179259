// Stands in for the toolbar action bar wrapper that rebuilds its options menu.
package widget;

import android.view.Menu;
import android.view.Window;

public class ToolbarWrapper {
    public Window.Callback windowCallback;
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
