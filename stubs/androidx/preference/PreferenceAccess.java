// Accessor for the preference library's package-private members.
package androidx.preference;

import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceAccess {
    public static RecyclerView list(PreferenceFragmentCompat f) {
        return f.mList;
    }

    public static void scheduleShowSoftInputInner(EditTextPreferenceDialogFragmentCompat f) {
        f.scheduleShowSoftInputInner();
    }
}
