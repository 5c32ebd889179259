package app.media.route;

import android.util.Log;

/** Receives what the profile writer reports and logs it; the app creates it at start. */
public final class LogProviderCallback implements ProviderCallback {
    @Override
    public void onCompressedAssetError() {
        Log.w("ProfileInstaller", "Profile asset is compressed and cannot be opened");
    }

    @Override
    public void onEvent(int code, Object value) {
        // Events are only logged at debug level; no code is acted on.
        Log.d("ProfileInstaller", "Profile writer event " + code + ": " + value);
    }
}
