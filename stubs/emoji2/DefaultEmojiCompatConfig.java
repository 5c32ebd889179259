// Stands in for emoji2's default config factory (DefaultEmojiCompatConfig): finds the system emoji font provider.
package emoji2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import androidx.core.provider.FontRequest;
import app.emoji.EmojiConfig;
import app.emoji.FontMetadataLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DefaultEmojiCompatConfig {
    public static EmojiConfig create(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        for (ResolveInfo ri : pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo pi = ri.providerInfo;
            if (pi == null || pi.applicationInfo == null || (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) continue;
            // A missing package moves on to the next provider here; emoji2 stops after the first
            // system provider and returns null.
            try {
                List<byte[]> certs = new ArrayList<>();
                for (Signature s : pm.getPackageInfo(pi.packageName, PackageManager.GET_SIGNATURES).signatures) certs.add(s.toByteArray());
                return new EmojiConfig(new FontMetadataLoader(ctx, new FontRequest(pi.authority, pi.packageName, "emojicompat-emoji-font", Collections.singletonList(certs))));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: try the next provider
            }
        }
        return null;
    }
}
