// Stand-in for appcompat's AlertController.CheckedItemAdapter.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

public class CheckedItemListAdapter extends ArrayAdapter<CharSequence> {
    public CheckedItemListAdapter(Context context, int layout, int textViewId, CharSequence[] items) {
        super(context, layout, textViewId, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
