/*
 * Reads two settings from the default SharedPreferences: whether metadata download is allowed,
 * which is true when unset, and the biography server string, which has an empty default.
 */
package support;

import android.content.Context;

import androidx.preference.PreferenceManager;

public final class Preferences {
    public static final String METADATA_DOWNLOAD = "metadata_download_allowed";
    public static final String BIOGRAPHY_SERVER = "biography_server";

    public static boolean isMetadataDownloadAllowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(METADATA_DOWNLOAD, true);
    }

    // Base URL of the artist biography web service.
    public static String biographyServer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(BIOGRAPHY_SERVER, "");
    }
}
