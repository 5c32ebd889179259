/*
 * Loads the emoji font through the downloadable-font contract on an executor the caller sets, and
 * reports to the callback either an EmojiMetadata holding the typeface or the failure.
 */
package app.emoji;

import android.content.Context;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import emoji2.MetadataRepoLoaderCallback;
import java.util.concurrent.Executor;

/** Fetches the emoji font from its provider on the executor and reports the loaded metadata. */
public final class FontMetadataLoader implements MetadataLoader {
    /**
     * Guards executor, which must be set before load is called.
     */
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        // Keeps the application context so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(MetadataRepoLoaderCallback callback) {
        Executor ex;
        synchronized (lock) {
            // Read under the lock, then used outside it, so the fetch does not block anyone
            // setting the executor.
            ex = executor;
        }
        ex.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                // Status and result code 0 mean success; only the first font returned is used.
                if (result.getStatusCode() != 0 || fonts.length == 0 || fonts[0].getResultCode() != 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                EmojiMetadata metadata = new EmojiMetadata();
                metadata.typeface = FontsContractCompat.buildTypeface(context, null, new FontsContractCompat.FontInfo[] {fonts[0]});
                if (metadata.typeface == null) throw new RuntimeException("Unable to open the emoji font");
                callback.onLoaded(metadata);
            } catch (Throwable t) {
                // Any throwable from the fetch, the checks or onLoaded itself ends up here.
                callback.onFailed(t);
            }
        });
    }
}
