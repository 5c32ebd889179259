package app.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import androidx.activity.result.*;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.*;
import androidx.media3.common.*;
import androidx.preference.Preference;
import code.name.monkey.retromusic.activities.tageditor.TagEditorHost;
import code.name.monkey.retromusic.dialogs.DeleteSongsDialog;
import code.name.monkey.retromusic.fragments.player.gradient.GradientPlayerFragment;
import code.name.monkey.retromusic.fragments.settings.PersonalizeSettingsFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.collect.ImmutableList;
import java.util.*;
import org.jcodec.containers.mp4.boxes.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchingDelegateJobsTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    static class Boom { Boom() { throw new IllegalStateException(); } }
    abstract static class Abs { Abs() {} }
    static class Priv { private Priv() {} }

    SwitchingDelegate d(Object target) {
        return new SwitchingDelegate(0, target);
    }

    @Test
    public void invokeAddsCountersSetsErrorOrOnlyNullChecks() {
        MetricsListener m = new MetricsListener(null);
        exoplayer.DecoderCounters c = new exoplayer.DecoderCounters();
        c.droppedBufferCount = 3;
        c.renderedOutputBufferCount = 7;
        new SwitchingDelegate(1, c).invoke(m);
        c.droppedBufferCount = 2;
        new SwitchingDelegate(1, c).invoke(m);
        assertEquals(5, m.droppedFrames);
        assertEquals(14, m.playedFrames);
        PlaybackException e = new PlaybackException("x", null, 1000);
        d(e).invoke(m);
        assertSame(e, m.pendingPlayerError);
        new SwitchingDelegate((EventTime) null, c, 0L).invoke(m);
        assertEquals(5, m.droppedFrames);
        assertThrows(NullPointerException.class, () -> new SwitchingDelegate(new manifests.Manifest(), new addenda.Addendum()).invoke(null));
    }

    @Test
    public void acceptAppendsCuesInOrder() {
        ImmutableList.Builder<Object> b = ImmutableList.builder();
        subtitle.CuesWithTiming x = new subtitle.CuesWithTiming(asList(), 0, 1), y = new subtitle.CuesWithTiming(asList(), 1, 1);
        d(b).accept(x);
        d(b).accept(y);
        assertEquals(asList(x, y), b.build());
    }

    @Test
    public void valueChangeSetsSummaryOrAppliesChanges() {
        Preference p = new Preference(ctx);
        new SwitchingDelegate(21, p).onValueChanged(null, "Dark");
        assertEquals("Dark", p.getSummary());
        int[] n = {0};
        d(new PersonalizeSettingsFragment() { public void applyChanges() { n[0]++; } }).onValueChanged(p, "x");
        assertEquals(1, n[0]);
    }

    @Test
    public void activityResultOpensTreeOnlyWhenOkOrHandsUriToTagEditor() {
        DeleteSongsDialog dlg = new DeleteSongsDialog();
        List<Intent> launched = new ArrayList<>();
        dlg.treeLauncher = new ActivityResultLauncher<Intent>() {
            public void launch(Intent i, ActivityOptionsCompat o) { launched.add(i); }
            public void unregister() {}
            public ActivityResultContract<Intent, ?> getContract() { return null; }
        };
        SwitchingDelegate s = new SwitchingDelegate(12, dlg);
        s.onActivityResult(new ActivityResult(0, null));
        assertTrue(launched.isEmpty());
        s.onActivityResult(new ActivityResult(-1, null));
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", launched.get(0).getAction());
        assertTrue(launched.get(0).getBooleanExtra("android.content.extra.SHOW_ADVANCED", false));
        TagEditorHost h = new TagEditorHost();
        Uri u = Uri.parse("content://x/1");
        d(h).onActivityResult(u);
        assertSame(u, h.albumArtUri);
    }

    @Test
    public void cornerSizeBecomesRelative() {
        SwitchingDelegate s = d(new RectF(0, 0, 100, 200));
        shape.RelativeCornerSize r = new shape.RelativeCornerSize(.5f);
        assertSame(r, s.apply(r));
        assertEquals(.2f, ((shape.RelativeCornerSize) s.apply(b -> 20f)).percent, 1e-6);
    }

    @Test
    public void codecScoreNeedsMimeMatchAndSupport() {
        SwitchingDelegate s = d(new Format.Builder().setSampleMimeType("audio/eac3-joc").build());
        assertEquals(1, s.getScore(new codec.CodecInfo("audio/eac3", true)));
        assertEquals(0, s.getScore(new codec.CodecInfo("audio/eac3-joc", false)));
        assertEquals(0, s.getScore(new codec.CodecInfo("audio/mpeg", true) {
            public boolean isFormatSupported(Format f, boolean c) { throw new AssertionError(); }
        }));
    }

    @Test
    public void seiConsumerWritesCaptionSamplesToHeldOutputs() {
        holders.Holder h = new holders.Holder();
        SwitchingDelegate s = d(h);
        List<Long> got = new ArrayList<>();
        extractor.TrackOutput out = new extractor.TrackOutput() {
            public void sampleData(mediautil.ParsableByteArray p, int len, int part) { got.add((long) len); }
            public void sampleMetadata(long t, int f, int size, int o, Object c) { got.add(t); }
        };
        h.value = new extractor.TrackOutput[] {out, out};
        byte[] sei = {4, 16, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, (byte) 0xC2, (byte) 0xFF, 1, 2, 3, 4, 5, 6};
        mediautil.ParsableByteArray data = new mediautil.ParsableByteArray(null);
        data.reset(sei.length, sei);
        s.consume(7, data);
        assertEquals(asList(6L, 7L, 6L, 7L), got);
    }

    @Test
    public void newCallMakesOneCallPerRequest() {
        net.HttpClient c = new net.HttpClient();
        MediaPeriodQueueTracker r = new MediaPeriodQueueTracker(null);
        netcall.HttpCall a = d(c).newCall(r), b = d(c).newCall(r);
        assertNotSame(a, b);
        assertSame(c, b.client);
        assertSame(r, b.request);
    }

    @Test
    public void flacTargetTimeIsClampedSample() {
        SwitchingDelegate s = d(new extractor.FlacMetadata(44100, 88200));
        assertEquals(44100, s.toTargetTime(1_000_000));
        assertEquals(0, s.toTargetTime(-5));
        assertEquals(88199, s.toTargetTime(9_000_000));
    }

    @Test
    public void trackInfosPerTrackInOrder() {
        trackselection.SelectionParameters sp = new trackselection.SelectionParameters();
        List<?> l = d(sp).createTrackInfos(1, new common.TrackGroup(2), new int[] {4, 3});
        trackselection.TrackInfo t = (trackselection.TrackInfo) l.get(1);
        assertEquals(asList(2, 1, 1, 3), asList(l.size(), t.rendererIndex, t.trackIndex, t.support));
        assertSame(sp, t.params);
    }

    @Test
    public void constructorsAndTheirErrors() throws Exception {
        assertEquals("", new SwitchingDelegate(7, String.class.getDeclaredConstructor()).construct());
        RuntimeException e = assertThrows(RuntimeException.class, new SwitchingDelegate(7, Boom.class.getDeclaredConstructor())::construct);
        assertEquals("Failed to invoke constructor 'app.analytics.SwitchingDelegateJobsTest$Boom()' with no args", e.getMessage());
        assertTrue(e.getCause() instanceof IllegalStateException);
        e = assertThrows(RuntimeException.class, new SwitchingDelegate(7, Abs.class.getDeclaredConstructor())::construct);
        assertTrue(e.getCause() instanceof InstantiationException);
        e = assertThrows(RuntimeException.class, new SwitchingDelegate(7, Priv.class.getDeclaredConstructor())::construct);
        assertTrue(e.getMessage().startsWith("Unexpected IllegalAccessException"));
        assertTrue(d(Boom.class).construct() instanceof Boom);
        e = assertThrows(RuntimeException.class, d(Runnable.class)::construct);
        assertTrue(e.getMessage().startsWith("Unable to create instance of interface java.lang.Runnable. Registering"));
    }

    @Test
    public void commitContentPassesPayloadUnlessPermissionFails() {
        widget.ContentReceiverEditText v = new widget.ContentReceiverEditText(ctx);
        List<ContentInfoCompat> got = new ArrayList<>();
        ViewCompat.setOnReceiveContentListener(v, new String[] {"image/*"}, (view, p) -> { got.add(p); return null; });
        Uri u = Uri.parse("content://x/1");
        boolean[] deny = {false};
        content.InputContentInfo info = new content.InputContentInfo(new inputcontent.InputContentInfoImpl() {
            public void requestPermission() { if (deny[0]) throw new SecurityException(); }
            public Object getInputContentInfo() { return u; }
            public ClipDescription getDescription() { return new ClipDescription("l", new String[] {"image/png"}); }
            public Uri getContentUri() { return u; }
            public Uri getLinkUri() { return null; }
        });
        Bundle opts = new Bundle();
        assertTrue(d(v).commitContent(info, 1, opts));
        ContentInfoCompat p = got.get(0);
        assertEquals(2, p.getSource());
        assertEquals(u, p.getClip().getItemAt(0).getUri());
        assertEquals(u, p.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertTrue(opts.isEmpty());
        deny[0] = true;
        assertFalse(d(v).commitContent(info, 1, null));
        assertEquals(1, got.size());
    }

    MotionEvent ev(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void fastScrollDrag() {
        fastscroll.FastScrollerHelper h = new fastscroll.FastScrollerHelper();
        h.thumbView = new View(ctx);
        h.trackView = new View(ctx);
        h.trackView.layout(0, 0, 50, 1000);
        h.thumbView.layout(0, 0, 50, 40);
        h.thumbHeight = 40;
        h.padding.top = 20;
        h.touchSlop = 8;
        SwitchingDelegate s = d(h);
        assertFalse(s.onDragTouch(ev(0, 290)));
        assertTrue(s.onDragTouch(ev(2, 300)));
        assertEquals(260, h.thumbOffset);
        s.onDragTouch(ev(2, 350));
        assertEquals(310, h.thumbOffset);
        assertFalse(s.onDragTouch(ev(1, 350)));
        assertTrue(s.onDragTouch(ev(0, 340)));
        s.onDragTouch(ev(2, 360));
        assertEquals(330, h.thumbOffset);
        s.onDragTouch(ev(3, 360));
        h.enabled = false;
        assertFalse(s.onDragTouch(ev(0, 340)));
    }

    @Test
    public void udtaFactoryMakesMetaBoxElseDelegates() {
        SwitchingDelegate s = d((org.jcodec.containers.mp4.IBoxFactory) hd -> null);
        assertTrue(s.newBox(Header.createHeader("meta", 0)) instanceof UdtaMetaBox);
        assertNull(s.newBox(Header.createHeader("free", 0)));
    }

    @Test
    public void insetsGoToFragmentAndBottomPadding() {
        GradientPlayerFragment f = new GradientPlayerFragment();
        View v = new View(ctx);
        v.setPadding(1, 2, 3, 4);
        WindowInsetsCompat in = new WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 30)).build();
        assertSame(in, d(f).onApplyWindowInsets(v, in));
        assertEquals(asList(30, 2, 30), asList(f.bottomInset, v.getPaddingTop(), v.getPaddingBottom()));
    }

    @Test
    public void dragHandleTogglesSheet() {
        BottomSheetDragHandleView h = new BottomSheetDragHandleView(ctx);
        assertFalse(d(h).perform(h, null));
        h.sheetState = BottomSheetDragHandleView.STATE_COLLAPSED;
        assertTrue(d(h).perform(h, null));
        assertEquals(BottomSheetDragHandleView.STATE_EXPANDED, h.sheetState);
    }
}
