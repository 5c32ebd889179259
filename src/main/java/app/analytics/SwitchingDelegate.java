/*
 * Packs many single-method callbacks into one class: each constructor sets an untyped target and a
 * kind, and each method casts target to the type its interface needs. kind is read only by invoke,
 * onValueChanged, onActivityResult and construct; the other methods ignore it and rely on the
 * target's type alone. Calling a method whose target has another type throws ClassCastException.
 * The callbacks cover analytics metrics, preferences, activity results, corner sizing, codec
 * scoring, caption SEI data, HTTP calls, FLAC seek times, track infos, reflective construction,
 * IME content, fast-scroll dragging, MP4 boxes, window insets and an accessibility action.
 */
package app.analytics;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.preference.Preference;

import code.name.monkey.retromusic.dialogs.DeleteSongsDialog;
import code.name.monkey.retromusic.fragments.player.gradient.GradientPlayerFragment;
import code.name.monkey.retromusic.fragments.settings.AbsSettingsFragment;
import code.name.monkey.retromusic.fragments.settings.PersonalizeSettingsFragment;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.common.collect.ImmutableList;

import codec.CodecUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import extractor.TrackOutput;

import org.jcodec.containers.mp4.IBoxFactory;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.UdtaMetaBox;

import content.InputContentInfo;

import net.HttpClient;

import common.TrackGroup;

import addenda.Addendum;

public final class SwitchingDelegate implements mediautil.ListenerEvent, accessibility.AccessibilityViewCommand,
        listeners.ValueChangeListener, net.CallFactory, construction.ObjectConstructor, codec.ScoreProvider,
        OnApplyWindowInsetsListener, result.ResultCallback, trackselection.TrackInfoFactory, Consumer<Object>,
        listeners.TouchEventListener, input.CommitContentListener, IBoxFactory, captions.SeiConsumer,
        extractor.TimestampConverter, handlers.TouchHandler, shape.CornerSizeOperator {
    /**
     * Chooses the branch in the switch-based methods; the same number means different things in
     * each.
     */
    public final int kind;

    /**
     * Its runtime type must match what the invoked method casts to.
     */
    public final Object target;

    /**
     * Keeps only the history argument as target, under kind 2, which invoke handles in its default
     * branch.
     */
    public SwitchingDelegate(final EventTime player, final Object history, final long newDurationUs) {
        this.kind = 2;
        this.target = history;
    }

    public SwitchingDelegate(final manifests.Manifest manifest, final Addendum addendum) {
        this.kind = 29;
        this.target = manifest;
    }

    /**
     * target is the third argument. AnalyticsCollector passes (eventTime, 0, error), which invoke
     * handles as a pending error.
     */
    public SwitchingDelegate(final Object handle, final int kind, final Object recyclableByteBuffer) {
        this.kind = kind;
        this.target = recyclableByteBuffer;
    }

    public SwitchingDelegate(final int kind, final Object deleteSongsDialog) {
        this.kind = kind;
        this.target = deleteSongsDialog;
    }

    /**
     * Kind 1 adds decoder counters to the MetricsListener's running totals, so droppedFrames 4
     * plus a droppedBufferCount of 2 becomes 6. Kind 0 stores the error, replacing any earlier
     * pending one. Other kinds only null-check the listener.
     */
    @Override
    public void invoke(final Object o) {
        switch (this.kind) {
            default:
                ((AnalyticsListener) o).getClass();
                break;
            case 1: {
                final exoplayer.DecoderCounters decoderCounters = (exoplayer.DecoderCounters) this.target;
                final MetricsListener metricsListener = (MetricsListener) o;
                metricsListener.droppedFrames += decoderCounters.droppedBufferCount;
                metricsListener.playedFrames += decoderCounters.renderedOutputBufferCount;
                break;
            }
            case 0: {
                final PlaybackException playbackException = (PlaybackException) this.target;
                ((MetricsListener) o).pendingPlayerError = playbackException;
                break;
            }
        }
    }

    @Override
    public void accept(final Object o) {
        ((ImmutableList.Builder) this.target).add((subtitle.CuesWithTiming) o);
    }

    @Override
    public void onValueChanged(final Preference preference, final Object o) {
        // Kind 21 sets the summary of the target preference from the new value and ignores the
        // preference argument. Every other kind asks the target fragment to reapply its changes
        // and ignores the value.
        switch (this.kind) {
            default:
                ((PersonalizeSettingsFragment) this.target).applyChanges();
                break;
            case 21:
                AbsSettingsFragment.setSummary((Preference) this.target, o);
                break;
        }
    }

    @Override
    public void onActivityResult(final Object o) {
        // Kind 12 expects an ActivityResult; any other kind treats the result as a Uri for the tag
        // editor host.
        switch (this.kind) {
            default:
                ((code.name.monkey.retromusic.activities.tageditor.TagEditorHost) this.target).handleUriResult((Uri) o);
                break;
            case 12: {
                final DeleteSongsDialog deleteSongsDialog = (DeleteSongsDialog) this.target;
                // -1 is Activity.RESULT_OK; only then does the dialog open the document-tree
                // picker, with the advanced-storage hint.
                if (((ActivityResult) o).getResultCode() == -1) {
                    final Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    deleteSongsDialog.treeLauncher.launch(intent);
                }
                break;
            }
        }
    }

    @Override
    public shape.CornerSize apply(final shape.CornerSize cornerSize) {
        final RectF rectF = (RectF) this.target;
        // Relative sizes pass through unchanged.
        if (cornerSize instanceof shape.RelativeCornerSize) {
            return (shape.RelativeCornerSize) cornerSize;
        }
        // An absolute size becomes a fraction of the rect's shorter side: 12 on a 100 × 48 rect
        // gives 12 / 48 = 0.25.
        return new shape.RelativeCornerSize(cornerSize.getSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }

    @Override
    public int getScore(final Object o) {
        final Format format = (Format) this.target;
        final codec.CodecInfo codecInfo = (codec.CodecInfo) o;
        final String mimeType = codecInfo.mimeType;
        final String sampleMimeType = format.sampleMimeType;
        // A codec matches when its MIME type equals the format's sample type or its alternative
        // type; otherwise the score is 0.
        if (!mimeType.equals(sampleMimeType) && !mimeType.equals(CodecUtil.alternativeMimeType(format)))
            return 0;
        // Scores are binary: 1 only when the codec both supports the format and can handle it
        // functionally.
        if (codecInfo.isFormatSupported(format, false) && codecInfo.isFormatFunctional(format))
            return 1;
        return 0;
    }

    @Override
    public void consume(final long n, final mediautil.ParsableByteArray data) {
        // target is a holder whose value is the TrackOutput array that receives the caption
        // samples.
        extractor.CaptionUtil.consume(n, data, (TrackOutput[]) ((holders.Holder) this.target).value);
    }

    @Override
    public netcall.HttpCall newCall(final MediaPeriodQueueTracker tracker) {
        return new netcall.HttpCall((HttpClient) this.target, tracker);
    }

    @Override
    public long toTargetTime(final long n) {
        final extractor.FlacMetadata flacMetadata = (extractor.FlacMetadata) this.target;
        // Converts microseconds to a sample index, multiplying before dividing to keep precision.
        // 1,500,000 µs at 44,100 Hz gives 66,150, clamped to 0 through totalSamples - 1.
        return Util.constrainValue(n * flacMetadata.sampleRate / 1000000L, 0L, flacMetadata.totalSamples - 1L);
    }

    /**
     * Makes one TrackInfo per track in the group, so array needs at least trackGroup.length
     * entries, one support value per track.
     */
    @Override
    public List createTrackInfos(final int n, final TrackGroup trackGroup, final int[] array) {
        final trackselection.SelectionParameters parameters = (trackselection.SelectionParameters) this.target;
        final ImmutableList.Builder builder = ImmutableList.builder();
        for (int i = 0; i < trackGroup.length; ++i)
            builder.add(new trackselection.TrackInfo(n, trackGroup, i, parameters, array[i]));
        return builder.build();
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            default: {
                final Class<?> clazz = (Class<?>) this.target;
                try {
                    // The default kind allocates the class without running any constructor; any
                    // failure is rethrown with a hint on how to register a creator.
                    return construction.UnsafeAllocation.allocator.newInstance(clazz);
                } catch (final Exception ex) {
                    throw new RuntimeException("Unable to create instance of " + clazz + ". " + "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args " + "constructor may fix this problem.", ex);
                }
            }
            case 7: {
                final Constructor constructor = (Constructor) this.target;
                try {
                    // Kind 7 calls a no-arg constructor.
                    return constructor.newInstance((Object[]) null);
                } catch (final InstantiationException ex2) {
                    throw new RuntimeException("Failed to invoke constructor '" + reflect.ReflectionSupport.describeConstructor(constructor) + "' with no args", ex2);
                } catch (final InvocationTargetException ex3) {
                    // Reports the constructor's own exception as the cause, not the reflective
                    // wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + reflect.ReflectionSupport.describeConstructor(constructor) + "' with no args", ex3.getCause());
                } catch (final IllegalAccessException ex4) {
                    final reflect.RecordHelper recordSupport = reflect.ReflectionSupport.recordSupport;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", ex4);
                }
            }
        }
    }

    public boolean commitContent(final InputContentInfo inputContentInfo, final int n, Bundle bundle) {
        final widget.ContentReceiverEditText view = (widget.ContentReceiverEditText) this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, when the lowest flag bit is set, read permission is requested
        // first; if that fails, a warning is logged and false is returned.
        if (sdkInt >= 25 && (n & 0x1) != 0x0) {
            try {
                inputContentInfo.impl.requestPermission();
            } catch (final Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            final Parcelable parcelable = (Parcelable) inputContentInfo.impl.getInputContentInfo();
            // Works on a copy so the caller's bundle is not changed when the content info is
            // added.
            final Bundle bundle2 = (bundle == null) ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        final inputcontent.InputContentInfoImpl impl = (inputcontent.InputContentInfoImpl) inputContentInfo.impl;
        final ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        final androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part it did not consume, so true means the view took
        // all of the content.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    public boolean onDragTouch(final MotionEvent motionEvent) {
        final fastscroll.FastScrollerHelper helper = (fastscroll.FastScrollerHelper) this.target;
        final View thumbView = helper.thumbView;
        if (!helper.enabled) {
            return false;
        }
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        final Rect padding = helper.getPadding();
        final int action = motionEvent.getAction();
        // Actions follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel. Up and cancel end any drag.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // A drag starts on move only if the press began on the track and has moved
                    // more than touchSlop vertically.
                    if (!helper.dragging && helper.isInViewTouchTarget(helper.trackView, helper.downX, helper.downY)
                            && Math.abs(y - helper.downY) > helper.touchSlop) {
                        if (helper.isInViewTouchTarget(thumbView, helper.downX, helper.downY)) {
                            // A press on the thumb anchors the drag at the last y, so the thumb
                            // does not jump.
                            helper.dragStartY = helper.lastY;
                            helper.dragStartThumbOffset = helper.thumbOffset;
                        } else {
                            helper.dragStartY = y;
                            // A press on the track centres the thumb under the finger: y 300, top
                            // padding 20 and thumb height 40 give offset 260.
                            helper.dragStartThumbOffset = (int) (y - padding.top - helper.thumbHeight / 2.0f);
                            helper.scrollToThumbOffset(helper.dragStartThumbOffset);
                        }
                        helper.setDragging(true);
                    }
                    if (helper.dragging)
                        helper.scrollToThumbOffset(helper.dragStartThumbOffset + (int) (y - helper.dragStartY));
                } else if (action == 3) {
                    helper.setDragging(false);
                }
            } else {
                helper.setDragging(false);
            }
        } else {
            helper.downX = x;
            helper.downY = y;
            // A press on a visible thumb starts dragging at once, without waiting for slop.
            if (thumbView.getAlpha() > 0.0f && helper.isInViewTouchTarget(thumbView, x, y)) {
                helper.dragStartY = y;
                helper.dragStartThumbOffset = helper.thumbOffset;
                helper.setDragging(true);
            }
        }
        // lastY is updated on every event; the return value claims the event only while dragging.
        helper.lastY = y;
        return helper.dragging;
    }

    @Override
    public Box newBox(final Header header) {
        final IBoxFactory f = (IBoxFactory) this.target;
        // A user-data meta box is built here and given the wrapped factory, so its nested boxes
        // are parsed with it; every other header goes straight to that factory.
        if (header.getFourcc().equals(UdtaMetaBox.fourcc())) {
            final UdtaMetaBox b = new UdtaMetaBox(header);
            b.setFactory(f);
            return b;
        }
        return f.newBox(header);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        final GradientPlayerFragment gradientPlayerFragment = (GradientPlayerFragment) this.target;
        final int bottomInset = shared.Utils.getBottomInset(insets);
        // Stores the bottom inset on the fragment and applies it as bottom padding, keeping the
        // other paddings. The insets pass on unchanged.
        gradientPlayerFragment.bottomInset = bottomInset;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
        return insets;
    }

    @Override
    public boolean perform(final View view, final accessibility.CommandArguments arguments) {
        // Hands the action to the drag-handle view's expand-or-collapse logic.
        return BottomSheetDragHandleView.expandOrCollapse((BottomSheetDragHandleView) this.target, view);
    }
}
