/*
 * Covers the many unrelated roles of MediaHelper, each reached through a different constructor
 * argument combination. These roles are database-file deletion, inset flags, codec lookup, dialog
 * building, a growable long array, bitmap transcoding, a page transformer, payload forwarding and
 * variable-length integer reading. The got list collects callback results in order for the tests
 * that need it.
 */
package app.util;

import static android.media.MediaCodecInfo.CodecCapabilities.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.viewpager.widget.ViewPager;
import dialog.*;
import extractor.PeekableInput;
import insets.InsetBuilder;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import resource.Resource;

@RunWith(RobolectricTestRunner.class)
public class MediaHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    @Test
    public void deletesOnlyRealDatabaseFiles() throws Exception {
        File db = File.createTempFile("songs", ".db");
        // In-memory and whitespace-only names are skipped without any SupportSQLite log entry,
        // while a real path is deleted.
        MediaHelper.deleteDatabaseFile(":MEMORY:");
        MediaHelper.deleteDatabaseFile(" \t");
        assertTrue(ShadowLog.getLogsForTag("SupportSQLite").isEmpty());
        MediaHelper.deleteDatabaseFile(db.getPath());
        assertFalse(db.exists());
    }

    @Test
    public void recordsInsetSidesFromFlags() {
        InsetBuilder b = new InsetBuilder();
        MediaHelper h = new MediaHelper(7, b);
        // Flag 0x10 writes 7 to the top and bottom of the primary slots, and 0x20 writes it to the
        // left and right of the secondary slots. All other sides stay 0.
        MediaHelper.applyPrimary(h, 0x10);
        MediaHelper.applySecondary(h, 0x20);
        ValueSlots p = b.primaryTypes, s = b.secondaryTypes;
        assertArrayEquals(new int[] {0, 7, 0, 7, 7, 0, 7, 0}, new int[] {p.left, p.top, p.right, p.bottom, s.left, s.top, s.right, s.bottom});
    }

    @Test
    public void listsCodecsOnceAndAnswersFeatures() {
        MediaFormat f = MediaFormat.createVideoFormat("video/avc", 640, 480);
        f.setFeatureEnabled(FEATURE_AdaptivePlayback, true);
        android.media.MediaCodecInfo.CodecCapabilities caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(f).setRequiredFeatures(new String[] {FEATURE_AdaptivePlayback}).setColorFormats(new int[0]).build();
        // The codec list is read once, so a codec added after the first count is never seen and
        // the count stays 1.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("dec").setCapabilities(caps).build());
        MediaHelper h = new MediaHelper(1, 0);
        assertEquals(1, h.getCodecCount());
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("dec2").build());
        assertEquals(1, h.getCodecCount());
        assertEquals("dec", h.getCodecInfo(0).getName());
        // Only the feature enabled in the format is reported as present; isFeatureRequired answers
        // from the required-features list.
        assertTrue(h.hasCodecFeature(FEATURE_AdaptivePlayback, "video/avc", caps));
        assertFalse(h.hasCodecFeature(FEATURE_TunneledPlayback, "video/avc", caps));
        assertTrue(h.isFeatureRequired(FEATURE_AdaptivePlayback, caps));
    }

    @Test
    public void buildsDialogs() {
        MediaHelper h = new MediaHelper(Robolectric.buildActivity(code.name.monkey.retromusic.activities.MainActivity.class).setup().get(), 0);
        // In this mode getItems returns the dialog parameters, and each createDialog call reads
        // whatever fields have been set on p.
        AlertDialogParams p = (AlertDialogParams) h.getItems();
        p.title = "Sort";
        h.setSingleChoiceItems(new CharSequence[] {"a", "b"}, 1, (d, w) -> got.add(w));
        h.setPositiveButton("OK", (d, w) -> got.add(w));
        AppAlertDialog d = h.createDialog();
        d.show();
        ListView list = d.controller.listView;
        assertEquals("Sort", d.controller.titleView.getText().toString());
        // Item 1 starts checked. Clicking item 0 leaves the dialog open, while the last child of
        // the list's parent acts as the positive button and closes it.
        assertEquals(1, list.getCheckedItemPosition());
        // Idling lets the list build its rows before one is read.
        ShadowLooper.idleMainLooper();
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        list.performItemClick(null, 0, 0);
        assertTrue(d.isShowing());
        ViewGroup root = (ViewGroup) list.getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertFalse(d.isShowing());
        // The second dialog reuses the same parameters with multi-choice on. The view and title
        // view, the message and neutral text all pass through, and cancelable false carries over.
        // In got, 0 came from the single-choice click, -1 from the positive button, and "1=true"
        // from checking row 1.
        p.isMultiChoice = true;
        p.onClickListener = null;
        p.onCheckboxClickListener = (x, w, on) -> got.add(w + "=" + on);
        p.view = p.customTitleView = new View(app);
        p.message = p.neutralButtonText = "N";
        p.cancelable = false;
        d = h.createDialog();
        DialogController c = d.controller;
        assertTrue(c.adapter instanceof MultiChoiceAdapter);
        assertEquals(Arrays.asList(p.view, p.view, "N", "N"), Arrays.asList(c.view, c.customTitleView, c.message, c.buttonText[2]));
        assertFalse(Shadows.shadowOf(d).isCancelable());
        d.controller.listView.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(0, -1, "1=true"), got);
    }

    @Test
    public void growsLongArray() {
        // Thirty-three adds give a capacity of 64. Forty more make 73 items and a capacity of 128.
        // get checks the index against the size, 73, not the capacity.
        MediaHelper h = new MediaHelper(8, (byte) 0);
        for (int i = 0; i < 33; i++) h.add(i);
        assertEquals(64, ((long[]) h.getItems()).length);
        h.addAll(new long[40]);
        assertEquals(128, ((long[]) h.getItems()).length);
        assertEquals(32, h.get(32));
        try {
            h.get(73);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("Invalid index 73, size is 73", e.getMessage());
        }
    }

    @Test
    public void compressesBitmapToJpeg() {
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource in = new Resource() {
            public Object get() { return bmp; }
            public void recycle() { got.add("recycled"); }
        };
        byte[] out = (byte[]) new MediaHelper(9, (byte) 0).transcode(in, new options.TranscodeOptions()).get();
        // The first two output bytes must be 0xFF then 0xD8, the JPEG start-of-image marker.
        assertEquals(0xD8FF, (out[0] & 0xff) | (out[1] & 0xff) << 8);
        // The input resource is recycled once the bytes have been produced.
        assertEquals(Arrays.asList("recycled"), got);
    }

    @Test
    public void scalesPageTowardCentre() {
        ViewPager pager = new ViewPager(app);
        View page = new View(app);
        pager.addView(page);
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        pager.measure(exactly, exactly);
        page.measure(exactly, exactly);
        // A page placed one full width to the right, at position 1, scales to 0.7 and shifts left
        // by 0.3 of 180dp converted to whole pixels.
        page.layout(1000, 0, 2000, 1000);
        new MediaHelper(app, 5, false).transformPage(page, 1f);
        assertEquals(0.7f, page.getScaleX(), 1e-4);
        assertEquals(-0.3f * (int) (180 * app.getResources().getDisplayMetrics().density + 0.5f), page.getTranslationX(), 1e-3);
    }

    @Test
    public void forwardsPayloadRange() {
        source.Payload p = new source.Payload();
        // The callback receives the payload and the two range ints unchanged.
        new MediaHelper((w, a, b) -> got.addAll(Arrays.asList(w.payload, a, b)), 0).forward(p, 4, 5);
        assertEquals(Arrays.asList(p, 4, 5), got);
    }

    @Test
    public void readsVarintFromPeekedBytes() throws Exception {
        MediaHelper h = new MediaHelper(0, (byte) 0);
        // With its length marker removed, 0x41 leaves 0x01, which joins 0x02 to give 0x102 and a
        // size of 2; the trailing 0x7f is not read. A first byte of 0 gives Long.MIN_VALUE.
        assertEquals(0x102, h.readUint(input(0x41, 0x02, 0x7f)));
        assertEquals(2, h.getSize());
        assertEquals(Long.MIN_VALUE, h.readUint(input(0)));
    }

    /**
     * Each peek copies the next l bytes from the array into t at offset o and reports success.
     * Reading past the end of the array throws.
     */
    private static PeekableInput input(int... bytes) {
        int[] pos = {0};
        return (t, o, l, eof) -> {
            for (int i = 0; i < l; i++) t[o + i] = (byte) bytes[pos[0]++];
            return true;
        };
    }
}
