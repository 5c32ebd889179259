/*
 * Adapts a single-argument function into a lifecycle Observer that also exposes that function
 * through FunctionHolder. Each change is forwarded unchanged to the function, and equality and
 * hashing are taken from the function alone, so two wrappers around the same function count as the
 * same observer. The variant number selects a switch branch in every method, but every branch in
 * each switch runs the same code, so the result never depends on it.
 */
package app.ui.details;

import androidx.lifecycle.Observer;

import functions.SingleArgFunction;

import runtime.FunctionHolder;

public final class ObserverWrapper implements Observer, FunctionHolder {

    public final int variant;
    public final SingleArgFunction target;

    public ObserverWrapper(int i, SingleArgFunction target) {
        this.variant = i;
        this.target = target;
    }

    @Override
    public final SingleArgFunction getFunction() {
        switch (variant) {
            case 0:
                return this.target;
            case 1:
                return this.target;
            case 2:
                return this.target;
            case 3:
                return this.target;
            case 4:
                return this.target;
            default:
                return this.target;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (variant) {
            case 0:
                target.invoke(obj);
                break;
            case 1:
                target.invoke(obj);
                break;
            case 2:
                target.invoke(obj);
                break;
            case 3:
                target.invoke(obj);
                break;
            case 4:
                target.invoke(obj);
                break;
            default:
                target.invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (variant) {
            case 0:
                // The other object must be both an Observer and a FunctionHolder; null fails both
                // instanceof tests and gives false.
                if (!(obj instanceof Observer) || !(obj instanceof FunctionHolder)) {
                    return false;
                }
                // Only the functions are compared. A wrapper with variant 0 therefore equals one
                // with variant 3 if both hold the same target, and it equals any other Observer
                // whose getFunction returns an equal function.
                return this.target.equals(((FunctionHolder) obj).getFunction());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionHolder)) {
                    return false;
                }
                return this.target.equals(((FunctionHolder) obj).getFunction());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionHolder)) {
                    return false;
                }
                return this.target.equals(((FunctionHolder) obj).getFunction());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionHolder)) {
                    return false;
                }
                return this.target.equals(((FunctionHolder) obj).getFunction());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionHolder)) {
                    return false;
                }
                return this.target.equals(((FunctionHolder) obj).getFunction());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionHolder)) {
                    return false;
                }
                return this.target.equals(((FunctionHolder) obj).getFunction());
        }
    }

    @Override
    public final int hashCode() {
        int hash;
        switch (variant) {
            case 0:
                // Hashing the target alone gives equal wrappers equal hashes, matching equals.
                hash = this.target.hashCode();
                break;
            case 1:
                hash = this.target.hashCode();
                break;
            case 2:
                hash = this.target.hashCode();
                break;
            case 3:
                hash = this.target.hashCode();
                break;
            case 4:
                hash = this.target.hashCode();
                break;
            default:
                hash = this.target.hashCode();
                break;
        }
        return hash;
    }
}
