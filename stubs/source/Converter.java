// Stands in for the player library's bundling function (kind 13: a cue to its serializable Bundle).
package source;

import androidx.media3.common.text.Cue;

public class Converter {
    public Converter(int kind) {
    }

    public Object apply(Object cue) {
        return ((Cue) cue).toSerializableBundle();
    }
}
