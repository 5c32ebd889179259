// Stands in for the coroutines library's StateFlowImpl.
package kotlinx.coroutines.flow;

import flows.ValueHolder;

public class e_2 implements ValueHolder {
    public Object value;

    public e_2(Object value) {
        this.value = value;
    }

    public void h(Object value) {
        this.value = value;
    }
}
