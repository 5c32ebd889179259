/*
 * Holds two unrelated behaviours, chosen by constructor. Built with an EventTime, it is a
 * ListenerEvent whose invoke adds to per-session totals in a MetricsListener. Built with a
 * SubtitleTranscoder, it is a Consumer that serializes each CuesWithTiming into a Bundle, marshals
 * it to bytes, and writes it as one sample to the transcoder's track output. The sample time is
 * taken from the owner's timeOffset, the cue start time and the format's subsample offset.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

import source.MediaPeriodId;

import java.util.ArrayList;
import java.util.HashMap;

import extractor.TrackOutput;

public final class BundleSender implements mediautil.ListenerEvent, Consumer<Object> {
    public final int eventFlags;
    public final Object owner;
    /**
     * In invoke this is the byte increment; in accept it is the base time in microseconds.
     */
    public final long timeOffset;

    public BundleSender(final subtitle.SubtitleTranscoder owner, final long timeOffset, final int eventFlags) {
        this.owner = owner;
        this.timeOffset = timeOffset;
        this.eventFlags = eventFlags;
    }

    public BundleSender(final EventTime owner, final int eventFlags, final long timeOffset, final long n) {
        this.owner = owner;
        this.eventFlags = eventFlags;
        this.timeOffset = timeOffset;
    }

    /**
     * Only events with a period id count. Totals are keyed by the session id for that period, and
     * an absent total starts at 0: 1000 bytes plus timeOffset 500 stores 1500. eventFlags is added
     * the same way to the time total.
     */
    @Override
    public void invoke(final Object o) {
        final EventTime eventTime = (EventTime) this.owner;
        final MetricsListener metricsListener = (MetricsListener) o;
        final HashMap bandwidthTimeMs = metricsListener.bandwidthTimeMs;
        final HashMap bandwidthBytes = metricsListener.bandwidthBytes;
        final MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
        if (mediaPeriodId != null) {
            final String sessionId = metricsListener.sessionManager.getSessionForMediaPeriodId(eventTime.timeline, mediaPeriodId);
            Long value = (Long) bandwidthBytes.get(sessionId);
            final Long value2 = (Long) bandwidthTimeMs.get(sessionId);
            if (value == null)
                value = 0L;
            bandwidthBytes.put(sessionId, value + this.timeOffset);
            bandwidthTimeMs.put(sessionId, ((value2 != null) ? value2 : 0L) + this.eventFlags);
        }
    }

    @Override
    public void accept(final Object o) {
        final subtitle.SubtitleTranscoder transcoder = (subtitle.SubtitleTranscoder) this.owner;
        final subtitle.CuesWithTiming cuesWithTiming = (subtitle.CuesWithTiming) o;
        // The transcoder must already have a format; the timing branch below reads it.
        Assertions.checkNotNull(transcoder.format);
        final ImmutableList cues = cuesWithTiming.cues;
        final long durationUs = cuesWithTiming.durationUs;
        final source.Converter converter = new source.Converter(13);
        final ArrayList<Bundle> list;
        int i = 0;
        list = new ArrayList<Bundle>(cues.size());
        for (int size = cues.size(); i < size; ++i) {
            list.add((Bundle) converter.apply(cues.get(i)));
        }
        final Bundle bundle = new Bundle();
        // Cue bundles go under "c" and the duration under "d"; a reader has to use the same keys.
        bundle.putParcelableArrayList("c", (ArrayList) list);
        bundle.putLong("d", durationUs);
        final Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        final byte[] marshall = obtain.marshall();
        // The Parcel is returned to the pool; the marshalled array stays valid and is used below.
        obtain.recycle();
        final mediautil.ParsableByteArray scratch = transcoder.scratch;
        scratch.getClass();
        // The scratch buffer wraps the marshalled bytes so the whole sample goes out in one
        // sampleData call.
        scratch.reset(marshall.length, marshall);
        final TrackOutput trackOutput = transcoder.trackOutput;
        final int length = marshall.length;
        trackOutput.sampleData(scratch, length, 0);
        long s;
        long n;
        // With no start time, the format must have no subsample offset (Long.MAX_VALUE) and the
        // sample uses timeOffset. With no offset, the time is timeOffset plus start: 500,000 +
        // 2,000,000 = 2,500,000 µs. Otherwise it is start plus the format's offset.
        if (cuesWithTiming.startTimeUs == C.TIME_UNSET) {
            Assertions.checkState(transcoder.format.subsampleOffsetUs == Long.MAX_VALUE);
            s = this.timeOffset;
        } else if (transcoder.format.subsampleOffsetUs == Long.MAX_VALUE) {
            n = cuesWithTiming.startTimeUs;
            s = this.timeOffset + n;
        } else {
            n = transcoder.format.subsampleOffsetUs;
            s = cuesWithTiming.startTimeUs + n;
        }
        // Sets bit 0x1, the value of C.BUFFER_FLAG_KEY_FRAME, so every cue sample is a sync
        // sample; its size is the full marshalled length.
        transcoder.trackOutput.sampleMetadata(s, this.eventFlags | 0x1, marshall.length, 0, null);
    }
}
