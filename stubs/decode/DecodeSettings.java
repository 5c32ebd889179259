// Stands in for Glide's decode option constant (GifOptions.DISABLE_ANIMATION).
package decode;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.gif.GifOptions;

public final class DecodeSettings {
    public static final Option<Boolean> option = GifOptions.DISABLE_ANIMATION;
}
