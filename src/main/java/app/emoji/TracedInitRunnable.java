package app.emoji;

import android.os.Trace;

import java.lang.reflect.Method;

public final class TracedInitRunnable implements Runnable {
    @Override
    public final void run() {
        // endSection runs in finally, so the trace section stays paired with beginSection even if
        // load throws.
        try {
            Method beginSection = o0.h_2.b;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiManager.instance != null)  {
                EmojiManager.get().load();
            }
        } finally {
            Method endSection = o0.h_2.b;
            Trace.endSection();
        }
    }
}
