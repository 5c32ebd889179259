/*
 * Runs the EmojiManager load inside a named trace section, only when an instance exists; finally
 * closes the section even if loading throws.
 */
package app.emoji;

import androidx.core.os.TraceCompat;

public final class TracedInitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            TraceCompat.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiManager.instance != null)  {
                EmojiManager.get().load();
            }
        } finally {
            TraceCompat.endSection();
        }
    }
}
