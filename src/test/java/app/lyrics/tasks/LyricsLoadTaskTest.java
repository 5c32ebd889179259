/*
 * Checks that LrcView loads lyrics through LyricsLoadTask. Files or strings are parsed into
 * timestamped lines, which are merged in time order. A task whose source does not match the view's
 * current source has its result ignored. The executor override runs background work inline, and
 * texts() idles the main looper so that results posted back are applied before the lines are read
 * as "time text;" entries.
 */
package app.lyrics.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import code.name.monkey.retromusic.lyrics.LrcView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LyricsLoadTaskTest {
    final LrcView v = new LrcView(RuntimeEnvironment.getApplication());

    String texts() {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        for (LrcView.Line l : v.lines) sb.append(l.time).append(l.text).append(';');
        return sb.toString();
    }

    @Test
    public void filesMergedInTimeOrder() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File a = File.createTempFile("aaa", ".lrc"), b = File.createTempFile("bbb", ".lrc");
        // Worked example: [00:01.50] becomes 1500 ms, and one line with two tags produces two
        // entries. Both files merge into the order 250, 1500, 2000, 3000.
        Files.writeString(a.toPath(), "[00:01.50][00:03.00]one\n[00:02.00]two");
        Files.writeString(b.toPath(), "[00:00.25]zero");
        v.loadLrc(a, b);
        assertEquals("250zero;1500one;2000two;3000one;", texts());
        assertTrue(v.scrollPending);
    }

    @Test
    public void stringsLoadedAndStaleResultDropped() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        v.loadLrc("[01:00]b", "[00:10]a");
        assertEquals("10000a;60000b;", texts());
        // A new String copy of the current source is equal in content but is a distinct object.
        // The lines stay unchanged, so this result is dropped.
        new LyricsLoadTask(v, new String(LrcView.getSource(v)), 1).execute(new String[] {"[00:00]old"});
        assertEquals("10000a;60000b;", texts());
    }
}
