// Stand-in for a media library's consumer of a payload range.
package consumer;

import wrapper.PayloadWrapper;

public interface RangeConsumer {
    void consume(PayloadWrapper w, int first, int second);
}
