// Stands in for a preference value-change callback.
package listeners;

import androidx.preference.Preference;

public interface ValueChangeListener {
    void onValueChanged(Preference preference, Object newValue);
}
