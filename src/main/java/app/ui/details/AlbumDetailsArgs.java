/*
 * Carries the album id passed to the album details screen; fromBundle reads it from a Bundle, and
 * equality and hashing depend only on that id.
 */
package app.ui.details;

import android.os.Bundle;

import navigation.NavigationArgs;

import runtime.NullChecks;

public final class AlbumDetailsArgs implements NavigationArgs {
    public final long extraAlbumId;

    public AlbumDetailsArgs(long extraAlbumId) {
        this.extraAlbumId = extraAlbumId;
    }

    public static final AlbumDetailsArgs fromBundle(Bundle bundle) {
        NullChecks.checkNotNullParameter("bundle", bundle);
        bundle.setClassLoader(AlbumDetailsArgs.class.getClassLoader());
        // The key is checked first because Bundle.getLong returns 0 for a missing key, which would
        // otherwise pass silently as album id 0.
        if (!bundle.containsKey("extra_album_id")) {
            throw new IllegalArgumentException("Required argument \"extra_album_id\" is missing and does not have an android:defaultValue");
        }
        return new AlbumDetailsArgs(bundle.getLong("extra_album_id"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumDetailsArgs)) {
            return false;
        }
        return this.extraAlbumId == ((AlbumDetailsArgs) obj).extraAlbumId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(extraAlbumId);
    }

    @Override
    public final String toString() {
        // The text names AlbumDetailsFragmentArgs rather than this class, for example
        // AlbumDetailsFragmentArgs(extraAlbumId=7).
        StringBuilder sb = new StringBuilder("AlbumDetailsFragmentArgs(extraAlbumId=");
        sb.append(this.extraAlbumId);
        sb.append(")");
        return sb.toString();
    }
}
