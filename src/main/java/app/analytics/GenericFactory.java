/*
 * Is a small multi-role object whose int kind selects behaviour. As a ListenerEvent, invoke casts
 * its argument to AnalyticsListener. Kind 8, made by the load-error constructor, sets
 * MetricsListener.ioErrorType to 1, while every other kind only null-checks the listener. As an
 * ObjectConstructor, construct maps kinds 21 to 28 to fresh empty maps, lists or sets and any
 * other kind to an ArrayDeque. As a FramePredicate it rejects every frame. A static helper turns
 * bitmap decode failures into ImageDecoderException.
 */
package app.analytics;

import android.graphics.Bitmap;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.google.gson.internal.LinkedTreeMap;

import source.MediaLoadData;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class GenericFactory implements mediautil.ListenerEvent, metadata.FramePredicate, construction.ObjectConstructor {
    /**
     * The same number is read by both invoke and construct, so one instance means different things
     * to each.
     */
    public final int kind;

    public GenericFactory(final int kind) {
        this.kind = kind;
    }

    /**
     * Always kind 8, the branch of invoke that records an I/O error on a MetricsListener.
     */
    public GenericFactory(final EventTime eventTime, final source.LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
        this.kind = 8;
    }

    /**
     * n is the number of bytes to decode and may be less than array.length; the error message
     * reports both.
     */
    public static Bitmap decodeBitmap(final int n, final byte[] array) throws ImageDecoderException {
        try {
            return shared.Utils.decodeBitmap(n, array);
        } catch (final ParserException ex) {
            // A parse failure is wrapped with that message; any other IOException is wrapped as it
            // is.
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + array.length + ", input length = " + n + ")", ex);
        } catch (final IOException ex2) {
            throw new ImageDecoderException(ex2);
        }
    }

    /**
     * A listener that is not an AnalyticsListener fails the cast with ClassCastException, in every
     * branch.
     */
    @Override
    public void invoke(final Object o) {
        switch (this.kind) {
            default:
                ((AnalyticsListener) o).getClass();
                break;
            case 15: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 14: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 13: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 12: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 11: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 10: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 9: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 8: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                // Kind 8 needs the concrete MetricsListener; any other AnalyticsListener throws
                // ClassCastException here.
                final MetricsListener metricsListener = (MetricsListener) listener;
                metricsListener.getClass();
                metricsListener.ioErrorType = 1;
                break;
            }
            case 7: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 6: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 5: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 4: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 3: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 2: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 1: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
            case 0: {
                final AnalyticsListener listener = (AnalyticsListener) o;
                listener.getClass();
                break;
            }
        }
    }

    /**
     * Rejects every frame whatever its parameters.
     */
    @Override
    public boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        return false;
    }

    /**
     * Every call returns a new, empty instance: kind 26 gives an ArrayList, and 0 or any number
     * outside 21 to 28 gives an ArrayDeque.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            default:
                return new ArrayDeque<>();
            case 21:
                return new LinkedTreeMap<>();
            case 22:
                return new LinkedHashMap<>();
            case 23:
                // TreeMap, TreeSet and ConcurrentSkipListMap use natural ordering, so their keys
                // or elements must be mutually Comparable.
                return new TreeMap<>();
            case 24:
                // The concurrent maps reject null keys and values, unlike LinkedHashMap.
                return new ConcurrentHashMap<>();
            case 25:
                return new ConcurrentSkipListMap<>();
            case 26:
                return new ArrayList<>();
            case 27:
                return new LinkedHashSet<>();
            case 28:
                return new TreeSet<>();
        }
    }
}
