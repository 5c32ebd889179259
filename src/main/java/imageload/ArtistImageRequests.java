/*
 * Glide setup for artist images: requests use automatic disk caching, and the model is the
 * MediaStore album art of the artist's first song.
 */
package imageload;

import code.name.monkey.retromusic.util.MusicUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import code.name.monkey.retromusic.model.Artist;

import palette.PaletteBitmap;

public final class ArtistImageRequests {
    public static RequestBuilder<PaletteBitmap> applyArtistOptions(RequestBuilder<PaletteBitmap> builder, Artist artist) {
        return builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    // The MediaStore album art of the artist's first song's album.
    public static Object artistModel(Artist artist) {
        // Requires the artist to have at least one song.
        return MusicUtil.albumArtUri(artist.getSongs().get(0).albumId);
    }
}
