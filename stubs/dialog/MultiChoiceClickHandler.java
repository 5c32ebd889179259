// Stand-in for appcompat's multi-choice click handler of AlertParams.
package dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MultiChoiceClickHandler implements AdapterView.OnItemClickListener {
    private final AlertDialogParams params;
    private final ListView listView;
    private final DialogController controller;

    public MultiChoiceClickHandler(AlertDialogParams params, ListView listView, DialogController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records no new state in a checked-items array first, which AppCompat's handler does.
        params.onCheckboxClickListener.onClick(controller.dialog, position, listView.isItemChecked(position));
    }
}
