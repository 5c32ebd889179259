package imageload;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import code.name.monkey.retromusic.model.Artist;

import palette.PaletteBitmap;

public final class ArtistImageRequests {
    public static RequestBuilder<PaletteBitmap> applyArtistOptions(RequestBuilder<PaletteBitmap> builder, Artist artist) {
        return builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public static Object artistModel(Artist artist) {
        return artist;
    }
}
