// Stands in for the player library's listener event; kind 1 reports new audio attributes.
package z1;

public final class o_2 implements mediautil.ListenerEvent {
    public final Object payload;

    public o_2(int kind, Object payload) {
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        ((common.PlayerListener) listener).onAudioAttributesChanged((common.AudioAttributes) payload);
    }
}
