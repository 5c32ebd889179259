// Stand-in for a media library's wrapper around a payload.
package wrapper;

import source.Payload;

public class PayloadWrapper {
    public final Payload payload;

    public PayloadWrapper(Payload payload) {
        this.payload = payload;
    }
}
