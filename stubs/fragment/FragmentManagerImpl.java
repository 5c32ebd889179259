// Stands in for the fragment manager whose queued transactions are run on request.
package fragment;

import java.util.ArrayList;

public class FragmentManagerImpl {
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public boolean stateSaved;

    public static boolean execPendingActions(FragmentManagerImpl fm) {
        if (fm.stateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        boolean ran = !fm.pending.isEmpty();
        while (!fm.pending.isEmpty()) fm.pending.remove(0).run();
        return ran;
    }
}
