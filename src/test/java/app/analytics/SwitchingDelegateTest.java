/*
 * Tests one delegate class whose role is chosen by an integer kind together with the object it
 * wraps; the d helper builds one with kind 0. Each test drives a single role: summing decoder
 * counters, appending cues, handling activity results, converting corner sizes, scoring codecs,
 * forwarding SEI payloads, creating HTTP calls, mapping FLAC seek times, listing track infos,
 * reflective construction, committing input content, fast-scroll dragging, choosing MP4 boxes and
 * toggling a bottom sheet. The shared list got collects what the fakes observe, in order.
 */
package app.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import androidx.activity.result.*;
import androidx.core.view.*;
import androidx.media3.common.*;
import code.name.monkey.retromusic.activities.tageditor.TagEditorHost;
import code.name.monkey.retromusic.dialogs.DeleteSongsDialog;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.collect.ImmutableList;
import extractor.*;
import java.util.*;
import mediautil.ParsableByteArray;
import org.jcodec.containers.mp4.boxes.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import shape.RelativeCornerSize;

@RunWith(RobolectricTestRunner.class)
public class SwitchingDelegateTest {
  final Context ctx = RuntimeEnvironment.getApplication();
  final List<Object> got = new ArrayList<>();
  /**
   * Three classes whose constructors throw, cannot be instantiated, or are private, so each
   * reflective failure path is reached.
   */
  static class Boom { Boom() { throw new IllegalStateException(); } }
  abstract static class Abs { Abs() {} }
  static class Priv { private Priv() {} }

  SwitchingDelegate d(Object t) { return new SwitchingDelegate(0, t); }

  /**
   * Runs construct for the given kind and returns the RuntimeException it is required to throw.
   */
  RuntimeException fails(int kind, Object t) { return assertThrows(RuntimeException.class, new SwitchingDelegate(kind, t)::construct); }

  @Test public void invokeAddsCountersOrSetsError() {
    MetricsListener m = new MetricsListener(null);
    exoplayer.DecoderCounters c = new exoplayer.DecoderCounters();
    // Counts add up across calls: dropped 3 + 2 = 5 and rendered 3 + 3 = 6. The instance built
    // with a null time leaves both sums unchanged.
    c.droppedBufferCount = c.renderedOutputBufferCount = 3;
    new SwitchingDelegate(1, c).invoke(m);
    c.droppedBufferCount = 2;
    new SwitchingDelegate(1, c).invoke(m);
    new SwitchingDelegate((EventTime) null, c, 0).invoke(m);
    assertEquals(asList(5, 6), asList(m.droppedFrames, m.playedFrames));
  }

  @Test public void acceptAppendsCues() {
    ImmutableList.Builder<Object> b = ImmutableList.builder();
    subtitle.CuesWithTiming x = new subtitle.CuesWithTiming(asList(), 0, 1), y = new subtitle.CuesWithTiming(asList(), 1, 1);
    // Both delegates add to the same builder, so the cues keep their call order.
    d(b).accept(x);
    d(b).accept(y);
    assertEquals(asList(x, y), b.build());
  }

  @Test public void activityResultOpensTreeWhenOkOrGivesUri() {
    DeleteSongsDialog dlg = new DeleteSongsDialog();
    dlg.treeLauncher = new ActivityResultLauncher<Intent>() {
      public void launch(Intent i, androidx.core.app.ActivityOptionsCompat o) { got.add(i); }
      public void unregister() {}
      public androidx.activity.result.contract.ActivityResultContract<Intent, ?> getContract() { return null; }
    };
    // Result code 0 is ignored, and only -1 launches the open-document-tree intent with advanced
    // storage shown.
    new SwitchingDelegate(12, dlg).onActivityResult(new ActivityResult(0, null));
    new SwitchingDelegate(12, dlg).onActivityResult(new ActivityResult(-1, null));
    Intent i = (Intent) got.get(0);
    assertEquals(asList(1, "android.intent.action.OPEN_DOCUMENT_TREE", true),
        asList(got.size(), i.getAction(), i.getBooleanExtra("android.content.extra.SHOW_ADVANCED", false)));
    TagEditorHost h = new TagEditorHost();
    // For the tag editor host, the returned Uri is stored as the album art.
    d(h).onActivityResult(Uri.EMPTY);
    assertSame(Uri.EMPTY, h.albumArtUri);
  }

  @Test public void cornerSizeBecomesRelative() {
    SwitchingDelegate s = d(new RectF(0, 0, 100, 200));
    RelativeCornerSize r = new RelativeCornerSize(.5f);
    // A relative size passes through unchanged. An absolute 20 becomes 20 divided by the smaller
    // side 100, which is 0.2.
    assertSame(r, s.apply(r));
    assertEquals(.2f, ((RelativeCornerSize) s.apply(b -> 20f)).percent, 1e-6);
  }

  @Test public void codecScore() {
    SwitchingDelegate s = d(new Format.Builder().setSampleMimeType("audio/eac3-joc").build());
    // With a joc track, the base eac3 codec flagged true scores 1, while the exact joc type
    // flagged false and an unrelated type both score 0.
    assertEquals(asList(1, 0, 0), asList(s.getScore(new codec.CodecInfo("audio/eac3", true)),
        s.getScore(new codec.CodecInfo("audio/eac3-joc", false)), s.getScore(new codec.CodecInfo("audio/mpeg", true))));
  }

  @Test public void seiGoesToHeldOutputs() {
    holders.Holder h = new holders.Holder();
    TrackOutput out = new TrackOutput() {
      public void sampleData(ParsableByteArray p, int len, int part) { got.add(len); }
      public void sampleMetadata(long t, int f, int size, int o, Object c) { got.add(t); }
    };
    h.value = new TrackOutput[] {out, out};
    byte[] sei = {4, 16, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, (byte) 0xC2, 0, 1, 2, 3, 4, 5, 6};
    ParsableByteArray data = new ParsableByteArray(null);
    data.reset(sei.length, sei);
    // At time 7, each of the two held outputs receives a 6-byte sample stamped 7, in order.
    d(h).consume(7, data);
    assertEquals(asList(6, 7L, 6, 7L), got);
  }

  @Test public void newCallPerRequest() {
    net.HttpClient c = new net.HttpClient();
    // Each request gets a distinct call object bound to the same client.
    netcall.HttpCall a = d(c).newCall(null), b = d(c).newCall(null);
    assertNotSame(a, b);
    assertSame(c, b.client);
  }

  @Test public void flacTargetTimeClamped() {
    SwitchingDelegate s = d(new FlacMetadata(44100, 88200));
    // At 44100 Hz with 88200 samples, 1 s maps to sample 44100, a negative time clamps to 0, and 9
    // s clamps to the last sample 88199.
    assertEquals(asList(44100L, 0L, 88199L), asList(s.toTargetTime(1_000_000), s.toTargetTime(-5), s.toTargetTime(9_000_000)));
  }

  @Test public void trackInfosInOrder() {
    // Two tracks give two infos. The second carries renderer 1, track 1 and support 3, the second
    // entry of the support array.
    List<?> l = d(null).createTrackInfos(1, new common.TrackGroup(2), new int[] {4, 3});
    trackselection.TrackInfo t = (trackselection.TrackInfo) l.get(1);
    assertEquals(asList(2, 1, 1, 3), asList(l.size(), t.rendererIndex, t.trackIndex, t.support));
  }

  @Test public void constructorsAndErrors() throws Exception {
    // Kind 7 invokes the given no-arg constructor, so String yields the empty string.
    assertEquals("", new SwitchingDelegate(7, String.class.getDeclaredConstructor()).construct());
    // A throwing constructor is wrapped with a message naming it, and the original exception is
    // kept as the cause.
    RuntimeException e = fails(7, Boom.class.getDeclaredConstructor());
    assertEquals("Failed to invoke constructor 'app.analytics.SwitchingDelegateTest$Boom()' with no args", e.getMessage());
    assertTrue(e.getCause() instanceof IllegalStateException);
    // An abstract class surfaces InstantiationException, and a private constructor surfaces
    // IllegalAccessException.
    assertTrue(fails(7, Abs.class.getDeclaredConstructor()).getCause() instanceof InstantiationException);
    assertTrue(fails(7, Priv.class.getDeclaredConstructor()).getMessage().startsWith("Unexpected IllegalAccessException"));
    // Kind 0 with a class target creates an instance even though Boom's constructor throws.
    assertTrue(d(Boom.class).construct() instanceof Boom);
    // An interface cannot be instantiated, so the error message points to registering a creator.
    assertTrue(fails(0, Runnable.class).getMessage().startsWith("Unable to create instance of interface java.lang.Runnable. Registering"));
  }

  @Test public void commitContentUnlessPermissionFails() {
    widget.ContentReceiverEditText v = new widget.ContentReceiverEditText(ctx);
    // The listener records each payload it receives, and requestPermission throws only once got is
    // non-empty.
    ViewCompat.setOnReceiveContentListener(v, new String[] {"image/*"}, (view, p) -> { got.add(p); return null; });
    Uri u = Uri.parse("content://x/1");
    content.InputContentInfo info = new content.InputContentInfo(new inputcontent.InputContentInfoImpl() {
      public void requestPermission() { if (got.size() > 0) throw new SecurityException(); }
      public Object getInputContentInfo() { return u; }
      public ClipDescription getDescription() { return new ClipDescription("l", new String[] {"image/png"}); }
      public Uri getContentUri() { return u; }
      public Uri getLinkUri() { return null; }
    });
    Bundle opts = new Bundle();
    // The first commit succeeds. Its payload has source 2, the content Uri as clip item and the
    // info under the extra key, and opts stays empty.
    assertTrue(d(v).commitContent(info, 1, opts));
    ContentInfoCompat p = (ContentInfoCompat) got.get(0);
    assertEquals(asList(2, u, u, true), asList(p.getSource(), p.getClip().getItemAt(0).getUri(),
        p.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"), opts.isEmpty()));
    // A second commit with permission flag 1 calls requestPermission, which now throws, so the
    // commit returns false.
    assertFalse(d(v).commitContent(info, 1, null));
  }

  @Test public void fastScrollDrag() {
    fastscroll.FastScrollerHelper h = new fastscroll.FastScrollerHelper();
    h.thumbView = new View(ctx);
    h.trackView = new View(ctx);
    h.trackView.layout(0, 0, 50, 1000);
    h.thumbView.layout(0, 0, 50, h.thumbHeight = 40);
    h.padding.top = 20;
    h.touchSlop = 8;
    // Each row is an action and a y value. The first down at 290 misses the thumb at 0 and returns
    // false. Moves to 300 and 350 place the thumb at y minus padding 20 minus half height 20,
    // giving 260 and then 310, and up returns false.
    for (int[] e : new int[][] {{0, 290}, {2, 300}, {2, 350}, {1, 350}, {0, 340}, {2, 360}, {3, 360}})
      got.addAll(asList(d(h).onDragTouch(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0)), h.thumbOffset));
    // A down at 340 lands on the thumb spanning 310 to 350, so the move to 360 shifts it by the
    // finger delta 20 to 330, and cancel returns false.
    assertEquals(asList(false, 0, true, 260, true, 310, false, 310, true, 310, true, 330, false, 330), got);
    h.enabled = false;
    // A disabled helper refuses even a down on the thumb.
    assertFalse(d(h).onDragTouch(MotionEvent.obtain(0, 0, 0, 10, 340, 0)));
  }

  @Test public void udtaMetaBoxElseDelegates() {
    SwitchingDelegate s = d((org.jcodec.containers.mp4.IBoxFactory) hd -> null);
    // A "meta" header becomes a UdtaMetaBox, while any other type goes to the wrapped factory,
    // which here returns null.
    assertTrue(s.newBox(Header.createHeader("meta", 0)) instanceof UdtaMetaBox);
    assertNull(s.newBox(Header.createHeader("free", 0)));
  }

  @Test public void dragHandleTogglesSheet() {
    BottomSheetDragHandleView h = new BottomSheetDragHandleView(ctx);
    h.sheetState = 4;
    // Performing on a collapsed sheet (state 4) reports handled and expands it to state 3.
    assertEquals(asList(true, 3), asList(d(h).perform(h, null), h.sheetState));
  }
}
