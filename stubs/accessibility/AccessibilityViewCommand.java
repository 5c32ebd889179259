// Stands in for androidx AccessibilityViewCommand.
package accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);
}
