// Stands in for the navigation library's destination display-name helper.
package names;

import android.content.res.Resources;
import support.ContextHolder;

public class DestinationNames {
    public static String describe(ContextHolder holder, int id) {
        if (id <= 0x00FFFFFF) return Integer.toString(id);
        try {
            return holder.context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
