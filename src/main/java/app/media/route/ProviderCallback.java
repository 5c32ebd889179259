/*
 * Receives compressed-asset failures and coded events with values.
 */
package app.media.route;

public interface ProviderCallback {
    void onCompressedAssetError();
    void onEvent(int code, Object value);
}
