package support;

import android.content.Context;

import androidx.preference.PreferenceManager;

public final class Preferences {
    public static final String METADATA_DOWNLOAD = "metadata_download_allowed";

    public static boolean isMetadataDownloadAllowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(METADATA_DOWNLOAD, true);
    }
}
