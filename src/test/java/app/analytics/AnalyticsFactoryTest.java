/*
 * Tests the small event objects used by the analytics code: bandwidth samples summed per session,
 * cue groups written as timed subtitle samples, generic listener events, empty collections built
 * by kind, and bitmap decode failures. Event times come from the time helper, which varies only
 * the media period.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Parcel;
import androidx.media3.common.Format;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.image.ImageDecoderException;
import com.google.gson.internal.LinkedTreeMap;
import common.Timeline;
import java.util.*;
import java.util.concurrent.*;
import mediautil.ParsableByteArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import source.MediaPeriodId;
import subtitle.*;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFactoryTest {
    /**
     * Every index and position is zero on an empty timeline, so the period alone distinguishes
     * sessions.
     */
    static EventTime time(MediaPeriodId id) {
        return new EventTime(0, Timeline.EMPTY, 0, id, 0, Timeline.EMPTY, 0, null, 0, 0);
    }

    @Test
    public void bandwidthAddsUpPerSession() {
        // The session id is "s" followed by the period uid, so period "a" maps to "sa".
        MetricsListener m = new MetricsListener((t, id) -> "s" + id.periodUid);
        EventTime t = time(new MediaPeriodId("a", -1, -1));
        new BundleSender(t, 20, 1000, 7).invoke(m);
        new BundleSender(t, 30, 500, 7).invoke(m);
        // An event without a period adds nothing to either total.
        new BundleSender(time(null), 1, 1, 1).invoke(m);
        // Bytes add up as 1000 + 500 = 1500, and times as 20 + 30 = 50, both under session sa.
        assertEquals("{sa=1500}", m.bandwidthBytes.toString());
        assertEquals("{sa=50}", m.bandwidthTimeMs.toString());
    }

    @Test
    public void cuesWrittenAsSampleAtTheRightTime() {
        long[] m = new long[3];
        SubtitleTranscoder tr = new SubtitleTranscoder(new extractor.TrackOutput() {
            public void sampleData(ParsableByteArray d, int len, int part) { m[2] = len; }
            public void sampleMetadata(long t, int f, int size, int off, Object c) { m[0] = t; m[1] = f; }
        }, new Format.Builder().build());
        List<Cue> cues = Arrays.asList(new Cue.Builder().setText("hi").build());
        // A start of 50 on a base of 100 gives sample time 150, flags 5, and a size equal to the
        // encoded length.
        new BundleSender(tr, 100, 4).accept(new CuesWithTiming(cues, 50, 9));
        assertArrayEquals(new long[] {150, 5, tr.scratch.limit}, m);
        // The written bytes are a parcel holding a bundle with the duration under "d" and the cue
        // list under "c".
        Parcel p = Parcel.obtain();
        p.unmarshall(tr.scratch.data, 0, tr.scratch.limit);
        p.setDataPosition(0);
        android.os.Bundle b = p.readBundle(getClass().getClassLoader());
        assertEquals(9, b.getLong("d"));
        assertEquals(1, b.getParcelableArrayList("c").size());
        // An unset start time (C.TIME_UNSET) falls back to the base time 100.
        new BundleSender(tr, 100, 0).accept(new CuesWithTiming(cues, -9223372036854775807L, 9));
        assertEquals(100, m[0]);
        // With a subsample offset in the format, the time becomes start plus offset, 50 + 7 = 57,
        // and the base is not used.
        tr.format = new Format.Builder().setSubsampleOffsetUs(7).build();
        new BundleSender(tr, 100, 0).accept(new CuesWithTiming(cues, 50, 9));
        assertEquals(57, m[0]);
        // An unset start time combined with a subsample offset throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new BundleSender(tr, 100, 0).accept(new CuesWithTiming(cues, -9223372036854775807L, 9)));
    }

    @Test
    public void loadErrorKindSetsIoErrorTypeOthersOnlyCheckListener() {
        MetricsListener m = new MetricsListener(null);
        // Kind 3 only casts its listener and leaves ioErrorType at 0, while the load-error
        // constructor sets it to 1.
        new GenericFactory(3).invoke(m);
        assertEquals(0, m.ioErrorType);
        new GenericFactory(time(null), null, null, null, false).invoke(m);
        assertEquals(1, m.ioErrorType);
        assertFalse(new GenericFactory(8).evaluate(1, 2, 3, 4, 5));
        // The listener must be a MetricsListener: other types fail the cast, and null throws
        // NullPointerException.
        assertThrows(ClassCastException.class, () -> new GenericFactory(8).invoke(new AnalyticsListener() {}));
        assertThrows(ClassCastException.class, () -> new GenericFactory(3).invoke("x"));
        assertThrows(NullPointerException.class, () -> new GenericFactory(3).invoke(null));
    }

    @Test
    public void constructGivesNewEmptyCollectionPerKind() {
        List<Class<?>> types = Arrays.asList(ArrayDeque.class, LinkedTreeMap.class, LinkedHashMap.class, TreeMap.class,
                ConcurrentHashMap.class, ConcurrentSkipListMap.class, ArrayList.class, LinkedHashSet.class, TreeSet.class, ArrayDeque.class);
        // Kinds 20 to 29 each map to a collection class, with 29 repeating ArrayDeque, and every
        // call builds a new empty instance.
        for (int k = 20; k <= 29; k++) {
            Object o = new GenericFactory(k).construct();
            assertEquals(types.get(k - 20), o.getClass());
            // Maps print {} and collections print [], so both forms come out as "[]{}".
            assertEquals("[]{}", o instanceof Map ? "[]" + o : o + "{}");
            assertNotSame(o, new GenericFactory(k).construct());
        }
    }

    @Test
    public void decodeBitmapWrapsParserError() {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The message reports the array length 4 and the input length 3 separately, and the parser
        // error is kept as the cause.
        ImageDecoderException e = assertThrows(ImageDecoderException.class, () -> GenericFactory.decodeBitmap(3, new byte[4]));
        assertEquals("Could not decode image data with BitmapFactory. (data.length = 4, input length = 3)", e.getMessage());
        assertTrue(e.getCause() instanceof androidx.media3.common.ParserException);
    }
}
