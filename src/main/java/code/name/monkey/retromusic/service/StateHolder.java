/*
 * Holds one boxed Boolean, which starts null, so an unset value is distinct from false.
 */
package code.name.monkey.retromusic.service;

public class StateHolder {
    public Boolean lastValue;
}
