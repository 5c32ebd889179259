// Stands in for the trace helper (TraceCompat) whose reflected method is only read.
package o0;

import java.lang.reflect.Method;

public final class h_2 {
    public static Method b;
}
