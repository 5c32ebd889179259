// Stands in for the coroutines library's StateFlowImpl.
package flows;

public class StateFlowImpl implements ValueHolder {
    public Object value;

    public StateFlowImpl(Object value) {
        this.value = value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
