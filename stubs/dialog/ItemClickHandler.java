// Stand-in for appcompat's list item click handler of AlertParams.
package dialog;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    private final AlertDialogParams params;
    private final DialogController controller;

    public ItemClickHandler(AlertDialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(controller.dialog, position);
        if (!params.isSingleChoice) controller.dialog.dismiss();
    }
}
