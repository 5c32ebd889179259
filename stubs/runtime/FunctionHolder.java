// Stands in for kotlin.jvm.internal.FunctionAdapter.
package runtime;

import functions.SingleArgFunction;

public interface FunctionHolder {
    SingleArgFunction getFunction();
}
