// Stands in for the navigation library's context-chain lambdas: kind 1 unwraps a ContextWrapper, kind 2 keeps an Activity.
package nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import kotlin.jvm.functions.Function1;

public class ContextStep implements Function1<Context, Context> {
    private final int kind;

    public ContextStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Context invoke(Context c) {
        if (kind == 1) return c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null;
        return c instanceof Activity ? c : null;
    }
}
