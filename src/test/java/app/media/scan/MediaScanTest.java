/*
 * Checks two scan-completion listeners by calling onScanCompleted directly with three paths. A
 * real content Uri stands for a successful scan and a null one for a failure. The counter test
 * observes a FolderEvents channel, and the notifier test reads the latest toast through
 * ShadowToast.
 */
package app.media.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import folders.FileScannedEvent;
import folders.FolderEvents;
import folders.ScanMessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaScanTest {
    @Test
    public void counterSendsEachScannedFileThenOneSummary() {
        Application app = RuntimeEnvironment.getApplication();
        FolderEvents events = new FolderEvents();
        List<Object> seen = new ArrayList<>();
        // Every event the channel emits is appended to seen in emission order, so the indexes
        // asserted below follow that order.
        events.channel.observe(seen::add);
        MediaScanCounter counter = new MediaScanCounter(app, Arrays.asList("a", "b", "c"), events);
        counter.onScanCompleted("/a.mp3", Uri.parse("content://media/1"));
        // A null Uri counts as a failed scan, so after two of the three completions only the first
        // success has produced an event.
        counter.onScanCompleted("/b.mp3", null);
        assertEquals(1, seen.size());
        counter.onScanCompleted("/c.mp3", Uri.parse("content://media/3"));
        assertEquals(3, seen.size());
        assertEquals("/c.mp3", ((FileScannedEvent) seen.get(1)).path);
        // Two of the three paths came with a Uri, so the summary counts 2. It arrives after the
        // last per-file event, which makes three events in all.
        assertEquals("Scan complete, 2 files scanned.", ((ScanMessageEvent) seen.get(2)).message);
    }

    @Test
    public void notifierShowsProgressAndFailuresOnOneToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResultNotifier notifier = new ScanResultNotifier(activity, Arrays.asList("a", "b", "c"));
        notifier.onScanCompleted("/a.mp3", Uri.parse("content://media/1"));
        assertEquals("Scanned 1 of 3 files.", ShadowToast.getTextOfLatestToast());
        notifier.onScanCompleted("/b.mp3", null);
        Toast latest = ShadowToast.getLatestToast();
        // The failure count is written into the notifier's own Toast, so that same object is still
        // the latest toast shown.
        assertTrue(latest == notifier.toast);
        assertEquals("Scanned 1 of 3 files. Could not scan 1 files.", ShadowToast.getTextOfLatestToast());
    }
}
