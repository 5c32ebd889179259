// Stand-in for appcompat's multi-choice list adapter of AlertParams.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MultiChoiceAdapter extends ArrayAdapter<CharSequence> {
    public MultiChoiceAdapter(AlertDialogParams params, Context context, int layout, CharSequence[] items, ListView listView) {
        // Ignores params and listView; AppCompat's adapter marks initially checked items.
        super(context, layout, android.R.id.text1, items);
    }
}
