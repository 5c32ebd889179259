/*
 * Plugs into Glide's decode chain. The PaletteBitmap it produces holds the same bitmap object plus
 * one colour, so a target such as ImageColorTarget can show the image and read its colour from a
 * single resource.
 */
package palette;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/** Turns a decoded bitmap into a PaletteBitmap with its palette's dominant colour. */
public final class PaletteBitmapTranscoder implements ResourceTranscoder<Bitmap, PaletteBitmap> {
    @Override
    public Resource<PaletteBitmap> transcode(Resource<Bitmap> toTranscode, Options options) {
        Bitmap bitmap = toTranscode.get();
        return new SimpleResource<>(new PaletteBitmap(bitmap, new PaletteBuilder(bitmap).generate().dominantSwatch.rgb));
    }
}
