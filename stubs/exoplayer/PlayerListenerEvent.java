// Stands in for the player library's listener event; kind 1 reports new audio attributes.
package exoplayer;

public final class PlayerListenerEvent implements mediautil.ListenerEvent {
    public final Object payload;

    public PlayerListenerEvent(int kind, Object payload) {
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        ((common.PlayerListener) listener).onAudioAttributesChanged((common.AudioAttributes) payload);
    }
}
