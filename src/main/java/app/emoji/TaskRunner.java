/*
 * Runs one deferred job chosen by type and casts the three captured arguments to what that job
 * needs, so each creator must pass them in the matching order. Type 0 loads emoji font metadata on
 * a given executor, and types 1 and 2 deliver a call's response or error to a callback. Type 3
 * ends a view transition and completes an animation effect, type 4 replaces a player's playlist
 * with one item and prepares it, type 5 derives background and text colours from artwork, and type
 * 6 refreshes an analytics period queue. Any other type forwards a downstream format change. A
 * mismatched argument throws ClassCastException.
 */
package app.emoji;

import retrofit2.Callback;
import retrofit2.ExecutorCallbackCall;
import retrofit2.Response;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.IllegalSeekPositionException;

import com.google.common.collect.ImmutableList;

import emoji2.DefaultEmojiCompatConfig;
import emoji2.MetadataRepoLoaderCallback;

import fragment.AnimationInfo;
import fragment.DefaultSpecialEffectsController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

import palette.Palette;
import palette.PaletteBuilder;
import palette.Swatch;
import palette.Target;

import playback.OnReadyCallback;

import source.DefaultShuffleOrder;
import source.MediaSource;

import util.ContrastColorUtil;

import exoplayer.*;

// Runs one of several deferred tasks, selected by type, on up to three captured arguments
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 6 take the default branch.
     */
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TaskRunner(Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                EmojiInitializer initializer = (EmojiInitializer) arg1;
                MetadataRepoLoaderCallback callback = (MetadataRepoLoaderCallback) arg2;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) arg3;

                try {
                    // A null config means no font provider was found. The RuntimeException thrown
                    // here is reported through the catch below like any other failure.
                    EmojiConfig fontProvider = DefaultEmojiCompatConfig.create(initializer.context);
                    if (fontProvider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    // The executor is assigned while holding the loader's lock. A loader of
                    // another type throws ClassCastException, which the catch turns into onFailed.
                    FontMetadataLoader fontCallback = (FontMetadataLoader) fontProvider.metadataLoader;
                    synchronized (fontCallback.lock) {
                        fontCallback.executor = executor;
                    }
                    // ShutdownCallback shuts the executor down once the load succeeds or fails, so
                    // the executor ends only after the result is delivered.
                    fontProvider.metadataLoader.load(new ShutdownCallback(callback, executor));
                } catch (Throwable t) {
                    // Failures during setup go straight to the original callback, and the executor
                    // is shut down here directly.
                    callback.onFailed(t);
                    executor.shutdown();
                }
                return;
            }

            case 1: {
                CallHolder call = (CallHolder) arg1;
                Callback delegate = (Callback) arg2;
                Response response = (Response) arg3;
                // Callbacks receive the wrapping call, not the inner delegate whose cancel state
                // is checked.
                ExecutorCallbackCall client = call.wrappedCall;
                // When client.delegate.isCanceled() is true, the response is not delivered and the delegate gets
                // IOException("Canceled") instead.
                if (client.delegate.isCanceled()) {
                    delegate.onFailure(client, new IOException("Canceled"));
                } else {
                    delegate.onResponse(client, response);
                }
                return;
            }

            case 2: {
                CallHolder call = (CallHolder) arg1;
                Callback delegate = (Callback) arg2;
                Throwable error = (Throwable) arg3;
                // The error is forwarded as is, with no check on client.delegate.
                delegate.onFailure(call.wrappedCall, error);
                return;
            }

            case 3: {
                DefaultSpecialEffectsController container = (DefaultSpecialEffectsController) arg1;
                View child = (View) arg2;
                AnimationInfo animationInfo = (AnimationInfo) arg3;

                // These throw NullPointerException naming the parameter if container or
                // animationInfo is null; child is not checked.
                Intrinsics.checkNotNullParameter(container, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                // The transition is ended before animationInfo.completeSpecialEffect() runs.
                container.container.endViewTransition(child);
                animationInfo.completeSpecialEffect();
                return;
            }

            case 4: {
                playback.PlayerController queueManager = (playback.PlayerController) arg1;
                common.MediaItem source = (common.MediaItem) arg2;
                OnReadyCallback onReadyCallback = (OnReadyCallback) arg3;

                // Sets the player's playlist to the single given item and moves to its first
                // window. It then applies audio attributes and playback parameters, registers
                // listeners, and prepares when the player is in state 1.
                ExoPlayerImpl player = queueManager.player;
                player.getClass();

                List sources = ImmutableList.of(source);
                player.verifyApplicationThread();

                // Each item becomes a MediaSource from the player's factory before any playlist
                // state changes, so a factory failure leaves the playlist untouched.
                ArrayList placeholders = new ArrayList<>();
                for (int i = 0; i < sources.size(); i++) {
                    common.MediaItem mediaSource = (common.MediaItem) sources.get(i);
                    placeholders.add(player.mediaSourceFactory.createMediaSource(mediaSource));
                }
                player.verifyApplicationThread();

                PlaybackInfo currentPlaybackInfo = player.playbackInfo;
                player.getCurrentWindowIndexInternal(currentPlaybackInfo);

                player.getCurrentPosition();
                // Counts one more operation awaiting acknowledgement from the internal player; the
                // prepare step below adds another.
                player.pendingOperationAcks++;
                ArrayList mediaSourceList = player.p;

                if (!mediaSourceList.isEmpty()) {
                    int sizeToRemove = mediaSourceList.size();
                    // Removal runs from the end, so each index stays valid while elements are
                    // deleted.
                    for (int i = sizeToRemove - 1; i >= 0; i--) {
                        mediaSourceList.remove(i);
                    }
                    DefaultShuffleOrder shuffleOrder = player.shuffleOrder;
                    int[] shuffleIndices = shuffleOrder.shuffled;
                    // The shuffle order loses every index below sizeToRemove, and the rest shift
                    // down by that count. Example: [2, 0, 3, 1] with 2 removed becomes [0, 1],
                    // since 2 and 3 survive as 0 and 1.
                    int newLength = shuffleIndices.length - sizeToRemove;
                    int[] newShuffleIndices = new int[newLength];
                    int skippedCount = 0;

                    for (int i = 0; i < shuffleIndices.length; i++) {
                        int shuffledIndex = shuffleIndices[i];
                        if (shuffledIndex >= 0 && shuffledIndex < sizeToRemove) {
                            skippedCount++;
                        } else {
                            int newIndex = i - skippedCount;
                            newShuffleIndices[newIndex] = shuffledIndex >= 0 ? shuffledIndex - sizeToRemove : shuffledIndex;
                        }
                    }
                    // The new order gets a fresh Random seeded from the old one, so its sequence
                    // follows from the old generator's state.
                    player.shuffleOrder = new DefaultShuffleOrder(newShuffleIndices, new Random(shuffleOrder.random.nextLong()));
                }

                ArrayList<MediaSourceHolder> newHolders = new ArrayList();
                for (int i = 0; i < placeholders.size(); i++) {
                    MediaSource placeholder = (MediaSource) placeholders.get(i);
                    // Each new holder is paired with a snapshot of its uid and source, inserted at
                    // the front of the now-empty list in input order.
                    MediaSourceHolder holder = new MediaSourceHolder(placeholder, player.useLazyPreparation);
                    newHolders.add(holder);
                    mediaSourceList.add(i, new MediaSourceHolderSnapshot(holder.uid, holder.mediaSource));
                }

                player.shuffleOrder = player.shuffleOrder.cloneAndInsert(newHolders.size());

                PlaylistTimeline newTimeline = new PlaylistTimeline(mediaSourceList, player.shuffleOrder);
                int count = newTimeline.childCount;

                // The masking branch runs when the timeline is empty or childCount is
                // non-negative; otherwise the case ends by throwing IllegalSeekPositionException.
                if (newTimeline.isEmpty() || -1 < count) {
                    // false asks for the first window in unshuffled order.
                    int startIndex = newTimeline.getFirstWindowIndex(false);
                    // The position is masked with C.TIME_UNSET, so no explicit start position is
                    // given.
                    PlaybackInfo positionAdjusted = player.maskTimelineAndPosition(player.playbackInfo, newTimeline,
                            player.maskWindowPositionMsOrGetPeriodPositionUs(newTimeline, startIndex, C.TIME_UNSET));

                    int currentState = positionAdjusted.playbackState;
                    // State 1 and a start index of -1 keep the masked state. Otherwise the state
                    // becomes 4 when the timeline is empty or the start index is at or past
                    // childCount, and 2 in all other cases. Example: start 0 with one child and
                    // state 3 gives 2.
                    if (startIndex != -1 && currentState != 1) {
                        currentState = newTimeline.isEmpty() || startIndex >= count ? 4 : 2;
                    }

                    PlaybackInfo finalPlaybackInfo = ExoPlayerImpl.maskPlaybackState(positionAdjusted, currentState);
                    // Message 17 passes the new holders, shuffle order, start index and an unset
                    // position to the internal player's handler.
                    player.internalPlayer.handler.obtainMessage(17, new MediaSourceListUpdateMessage(newHolders, player.shuffleOrder, startIndex, androidx.media3.common.util.Util.msToUs(C.TIME_UNSET))).sendToTarget();

                    boolean isNewPeriod = !player.playbackInfo.periodId.periodUid.equals(finalPlaybackInfo.periodId.periodUid);
                    boolean isNewTimeline = !player.playbackInfo.timeline.isEmpty();
                    long contentPositionMs = player.getCurrentPositionMs(finalPlaybackInfo);
                    // A new media period is forced only when the period uid changed and the
                    // previous timeline had content.
                    boolean forceMediaPeriod = isNewPeriod && isNewTimeline;
                    player.updatePlaybackInfo(finalPlaybackInfo, 0, forceMediaPeriod, 4, contentPositionMs, -1);

                    ExoPlayerImpl outerPlayer = queueManager.player;
                    common.AudioAttributes audioAttributes = new common.AudioAttributes(2);
                    mediautil.ListenerSet listeners = outerPlayer.listeners;
                    outerPlayer.verifyApplicationThread();
                    // When outerPlayer.playerReleased is set, the whole attribute update is skipped. Listeners
                    // hear event 20 only if the attributes changed, but message 31 is sent
                    // whenever playerReleased is clear.
                    if (!outerPlayer.playerReleased) {
                        if (!Objects.equals(outerPlayer.audioAttributes, audioAttributes)) {
                            outerPlayer.audioAttributes = audioAttributes;
                            // Renderer message type 1 with key 3 carries the new attributes to the
                            // renderers before the listener event is queued.
                            outerPlayer.sendRendererMessage(1, 3, audioAttributes);
                            listeners.queueEvent(20, new PlayerListenerEvent(1, audioAttributes));
                        }
                        ExoPlayerImplInternal renderersHandler = outerPlayer.internalPlayer;
                        common.AudioAttributes currentAudioAttributes = outerPlayer.audioAttributes;
                        SystemHandlerWrapper messageHandler = renderersHandler.handler;
                        messageHandler.getClass();

                        // A pooled SystemMessage wraps the handler Message, so sendToTarget goes
                        // through the wrapper.
                        SystemMessage message = SystemHandlerWrapper.getMessageFromPool();
                        message.message = messageHandler.handler.obtainMessage(31, 0, 0, currentAudioAttributes);
                        message.sendToTarget();
                        // flushEvents delivers the event queued above, if any, only after message
                        // 31 is sent.
                        listeners.flushEvents();
                    }

                    // Speed comes from the stored playback settings and pitch from the
                    // "playback_pitch" preference, which defaults to 1.0.
                    queueManager.player.setPlaybackParameters(new common.PlaybackParameters(settings.PlaybackSettings.playbackSpeed(),
                            settings.PlaybackSettings.prefs.getFloat("playback_pitch", 1.0f)));

                    ExoPlayerImpl mainController = queueManager.player;
                    // Two listeners join the player: a PlayerEventListener holding the queue
                    // manager and onReadyCallback, and the queue manager itself.
                    playback.PlayerEventListener audioListener = new playback.PlayerEventListener(queueManager, onReadyCallback);
                    mainController.listeners.add(audioListener);
                    queueManager.player.listeners.add(queueManager);

                    ExoPlayerImpl queuePlayer = queueManager.player;
                    queuePlayer.verifyApplicationThread();
                    PlaybackInfo currentInfo = queuePlayer.playbackInfo;
                    // Prepares only from state 1. It clears the error with copyWithPlaybackError(null), targets state
                    // 4 for an empty timeline and 2 otherwise, and sends message 29.
                    if (currentInfo.playbackState == 1) {
                        PlaybackInfo errorInfo = currentInfo.copyWithPlaybackError(null);
                        int finalState = errorInfo.timeline.isEmpty() ? 4 : 2;
                        PlaybackInfo adjustedInfo = ExoPlayerImpl.maskPlaybackState(errorInfo, finalState);
                        // The prepare step adds its own pending acknowledgement, matching the one
                        // taken for the playlist change.
                        queuePlayer.pendingOperationAcks++;
                        SystemHandlerWrapper prepareHandler = queuePlayer.internalPlayer.handler;
                        prepareHandler.getClass();
                        SystemMessage prepareMessage = SystemHandlerWrapper.getMessageFromPool();
                        prepareMessage.message = prepareHandler.handler.obtainMessage(29);
                        prepareMessage.sendToTarget();
                        // The masked info is published right away, with C.TIME_UNSET for the
                        // position.
                        queuePlayer.updatePlaybackInfo(adjustedInfo, 1, false, 5, C.TIME_UNSET, -1);
                    }
                    return;
                }
                throw new IllegalSeekPositionException(androidx.media3.common.Timeline.EMPTY, -1, C.TIME_UNSET);
            }

            case 5: {
                artwork.ArtworkColorProcessor processor = (artwork.ArtworkColorProcessor) arg1;
                Handler mainHandler = (Handler) arg2;
                artwork.OnPaletteLoadedListener onCompleteListener = (artwork.OnPaletteLoadedListener) arg3;

                // Without artwork the processor's colour fields stay unchanged, but the listener
                // is still posted.
                Drawable drawable = processor.artwork;

                if (drawable != null) {
                    int width = drawable.getIntrinsicWidth();
                    int height = processor.artwork.getIntrinsicHeight();
                    int pixelCount = width * height;
                    final int MAXIMUM_AREA = 150 * 150;

                    // Large artwork is shrunk to about 22500 pixels while keeping its aspect
                    // ratio. Example: 300 by 300 is 90000 pixels, the scale is sqrt(0.25) = 0.5,
                    // and the result is 150 by 150. Smaller artwork keeps its size.
                    if (pixelCount > MAXIMUM_AREA) {
                        double scaleFactor = Math.sqrt((float) MAXIMUM_AREA / pixelCount);
                        width = (int) (width * scaleFactor);
                        height = (int) (height * scaleFactor);
                    }
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    Bitmap resizedBitmap = Bitmap.createBitmap(width, height, config);
                    Canvas canvas = new Canvas(resizedBitmap);
                    processor.artwork.setBounds(0, 0, width, height);
                    processor.artwork.draw(canvas);
                    int maxArea = MAXIMUM_AREA;
                    // This builder works on the first bitmap and later produces the text palette;
                    // its filters are cleared now and refilled before that.
                    PaletteBuilder bitmapBuilder = new PaletteBuilder(resizedBitmap);
                    ArrayList filterList = bitmapBuilder.filters;
                    bitmapBuilder.setRegion(0, resizedBitmap.getWidth() / 2, resizedBitmap.getHeight());
                    filterList.clear();
                    bitmapBuilder.resizeArea = maxArea;
                    bitmapBuilder.resizeMaxDimension = -1;
                    drawable = processor.artwork;
                    int originalWidth = drawable.getIntrinsicWidth();
                    int originalHeight = drawable.getIntrinsicHeight();
                    // The second bitmap is always scaled to about 22500 pixels, including upward:
                    // 100 by 100 gives sqrt(2.25) = 1.5, so 150 by 150.
                    double sizeRatio = Math.sqrt((float) maxArea / (float) (originalHeight * originalWidth));
                    width = (int) (originalWidth * sizeRatio);
                    height = (int) (originalHeight * sizeRatio);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, config);
                    Canvas drawCanvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(drawCanvas);
                    PaletteBuilder paletteBuilder = new PaletteBuilder(bitmap);
                    int bufferWidth = bitmap.getWidth();
                    // The background palette reads the region set with 0, half the width and the
                    // full height, with no filters.
                    paletteBuilder.setRegion(0, bufferWidth / 2, bitmap.getHeight());
                    paletteBuilder.filters.clear();
                    paletteBuilder.resizeArea = maxArea;
                    paletteBuilder.resizeMaxDimension = -1;

                    Swatch dominantSwatch;
                    Palette builtPalette = paletteBuilder.generate();
                    int selectedColor;
                    Swatch topSwatch = builtPalette.dominantSwatch;
                    // With no dominant swatch the background colour is -1, which is opaque white
                    // as an Android colour int.
                    if (topSwatch == null) {
                        processor.backgroundHsl = null;
                        selectedColor = -1;
                    } else {
                        selectedColor = topSwatch.rgb;
                        if (!artwork.ArtworkColorProcessor.isExcludedColor(topSwatch.getHsl())) {
                            processor.backgroundHsl = topSwatch.getHsl();
                        } else {
                            // When the top colour is excluded, the most populous non-excluded
                            // other swatch replaces it. There is no replacement when none exists,
                            // or when the top swatch is over 2.5 times as populous (500 vs 150 is
                            // 3.33). In that case backgroundColor keeps topSwatch.rgb.
                            float maxPopulation = -1;
                            dominantSwatch = null;
                            // Swatches are scanned in list order, and a later swatch replaces the
                            // pick only with strictly higher population, so ties keep the first.
                            Iterator<Swatch> swatchIterator = Collections.unmodifiableList(builtPalette.swatches).iterator();
                            while (swatchIterator.hasNext()) {
                                Swatch candidate = swatchIterator.next();
                                if (candidate != topSwatch && candidate.population > maxPopulation
                                        && !artwork.ArtworkColorProcessor.isExcludedColor(candidate.getHsl())) {
                                    dominantSwatch = candidate;
                                    maxPopulation = candidate.population;
                                }
                            }

                            if (dominantSwatch == null) {
                                processor.backgroundHsl = null;
                            } else if (topSwatch.population / maxPopulation > 2.5f) {
                                processor.backgroundHsl = null;
                            } else {
                                processor.backgroundHsl = dominantSwatch.getHsl();
                                selectedColor = dominantSwatch.rgb;
                            }
                        }
                    }
                    // backgroundColor is stored before the text palette is built, since the
                    // foreground choice and the contrast checks below read it.
                    processor.backgroundColor = selectedColor;

                    // The text palette reads a region starting at 40% of the width: a width of 150
                    // pixels gives a left edge of 60.
                    int cropLeft = (int) (0.4f * resizedBitmap.getWidth());
                    int cropRight = resizedBitmap.getWidth();
                    int cropBottom = resizedBitmap.getHeight();
                    bitmapBuilder.setRegion(cropLeft, cropRight, cropBottom);

                    // BackgroundFilter is added only when a background hue was kept; defaultFilter
                    // is always appended after it.
                    if (processor.backgroundHsl != null) {
                        artwork.BackgroundFilter colorFilter = new artwork.BackgroundFilter(processor);
                        filterList.add(colorFilter);
                    }
                    filterList.add(processor.defaultFilter);
                    Palette textPalette = bitmapBuilder.generate();
                    int colorValue = processor.backgroundColor;
                    ThreadLocal<double[]> threadLocal = artwork.ArtworkColorProcessor.tempArray;
                    // A per-thread scratch array of three doubles is created on first use and
                    // reused afterwards.
                    double[] hslArray = threadLocal.get();
                    if (hslArray == null) {
                        hslArray = new double[3];
                        threadLocal.set(hslArray);
                    }

                    // RGBToXYZ fills X, Y and Z. The value named saturation is Y scaled to the
                    // range 0 to 1, so it measures the background's brightness.
                    androidx.core.graphics.ColorUtils.RGBToXYZ(Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue), hslArray);
                    double saturation = hslArray[1] / 100.0;

                    int finalColor;
                    // Backgrounds above 0.5 offer dark and middle swatches, with black (-16777216)
                    // as the last argument. Other backgrounds offer light and middle swatches,
                    // with white (-1).
                    if (saturation > 0.5) {
                        finalColor = artwork.ArtworkColorProcessor.selectForegroundColor(textPalette.getSwatchForTarget(Target.DARK_VIBRANT), textPalette.getSwatchForTarget(Target.VIBRANT), textPalette.getSwatchForTarget(Target.DARK_MUTED), textPalette.getSwatchForTarget(Target.MUTED), textPalette.dominantSwatch, -16777216);
                    } else {
                        finalColor = artwork.ArtworkColorProcessor.selectForegroundColor(textPalette.getSwatchForTarget(Target.LIGHT_VIBRANT), textPalette.getSwatchForTarget(Target.VIBRANT), textPalette.getSwatchForTarget(Target.LIGHT_MUTED), textPalette.getSwatchForTarget(Target.MUTED), textPalette.dominantSwatch, -1);
                    }

                    int targetColor = processor.backgroundColor;
                    double targetLuminance = artwork.ContrastUtils.luminance(targetColor);
                    double finalLuminance = artwork.ContrastUtils.luminance(finalColor);
                    double contrast = artwork.ContrastUtils.contrast(finalColor, targetColor);
                    // contrastDark is true when the background is brighter than the chosen colour
                    // and black reaches a 4.5 ratio on it. It is also true when the background is
                    // not brighter and white falls short of 4.5.
                    boolean contrastDark = (targetLuminance > finalLuminance &&
                            artwork.ContrastUtils.contrast(-16777216, targetColor) >= 4.5) || (targetLuminance <= finalLuminance && !(artwork.ContrastUtils.contrast(-1, targetColor) >= 4.5));

                    // Below a 4.5 ratio the colour is corrected for contrast, and the secondary
                    // colour is derived by a lightness step of -20 or +10 depending on
                    // contrastDark.
                    if (contrast < 4.5) {
                        if (contrastDark) {
                            processor.primaryTextColor = ContrastColorUtil.findContrastColor(finalColor, targetColor);
                            processor.secondaryTextColor = ContrastColorUtil.changeColorLightness(processor.primaryTextColor, -20);
                        } else {
                            processor.primaryTextColor = ContrastColorUtil.findContrastColorAgainstDark(finalColor, targetColor);
                            processor.secondaryTextColor = ContrastColorUtil.changeColorLightness(processor.primaryTextColor, 10);
                        }
                    } else {
                        // A colour that already passes becomes the secondary colour. The primary
                        // is shifted by 20 or -10 in lightness and corrected again only if that
                        // shift drops it below 4.5.
                        processor.secondaryTextColor = finalColor;
                        int validText = ContrastColorUtil.changeColorLightness(finalColor, contrastDark
                                ? 20 : -10);
                        processor.primaryTextColor = validText;
                        if (artwork.ContrastUtils.contrast(validText, targetColor) < 4.5) {
                            if (contrastDark) {
                                processor.primaryTextColor = ContrastColorUtil.findContrastColor(processor.primaryTextColor, targetColor);
                            } else {
                                processor.primaryTextColor = ContrastColorUtil.findContrastColorAgainstDark(processor.primaryTextColor, targetColor);
                            }
                            processor.secondaryTextColor = ContrastColorUtil.changeColorLightness(processor.primaryTextColor, contrastDark ? -20 : 10);
                        }
                    }

                    if (targetColor != 0) {
                        double[] hslArray2 = artwork.ContrastUtils.tempLab();
                        artwork.ContrastUtils.colorToLab(targetColor, hslArray2);
                        double l = hslArray2[0];
                        if (l >= 4.0) {
                            hslArray2[0] = Math.max(0.0, l - 7.0);
                        } else {
                            hslArray2[0] = Math.min(100.0, l + 7.0);
                        }
                        artwork.ContrastUtils.labToColor(hslArray2[0], hslArray2[1], hslArray2[2]);
                    }
                }
                // The listener runs on mainHandler's thread whether or not there was artwork, so
                // results are always delivered there.
                mainHandler.post(() -> onCompleteListener.onPaletteLoaded(processor));
                return;
            }

            case 6: {
                MediaPeriodQueue view = (MediaPeriodQueue) arg1;
                ImmutableList.Builder trackSelectionArray = (ImmutableList.Builder) arg2;
                source.MediaPeriodId mediaPeriodId = (source.MediaPeriodId) arg3;

                app.analytics.AnalyticsCollector analyticsListener = view.analyticsCollector;
                // The built list becomes the new period order; its first entry is treated as the
                // playing period.
                ImmutableList trackGroups = trackSelectionArray.build();
                app.analytics.MediaPeriodQueueTracker queue = analyticsListener.mediaPeriodQueue;
                playback.BasePlayer player = analyticsListener.player;
                // getClass on player and queue throws NullPointerException early if either is
                // missing.
                player.getClass();

                queue.getClass();
                // A copy is stored in queue.periodQueue.
                queue.periodQueue = ImmutableList.copyOf(trackGroups);

                // Only a non-empty list updates the playing and reading periods; a null mediaPeriodId then
                // throws NullPointerException.
                if (!trackGroups.isEmpty()) {
                    queue.playingMediaPeriod = (source.MediaPeriodId) trackGroups.get(0);
                    mediaPeriodId.getClass();
                    queue.readingMediaPeriod = mediaPeriodId;
                }

                // currentPlayerMediaPeriod is computed only the first time, while it is still null.
                if (queue.currentPlayerMediaPeriod == null) {
                    queue.currentPlayerMediaPeriod = app.analytics.MediaPeriodQueueTracker.findCurrentPlayerMediaPeriod(player, (ImmutableList) queue.periodQueue, (source.MediaPeriodId) queue.playingMediaPeriod, (common.Period) queue.period);
                }

                // Timelines are refreshed from the player's current timeline after the queue
                // fields change, which requires the player to be an ExoPlayerImpl.
                queue.updateTimelines(((ExoPlayerImpl) player).getCurrentTimeline());
                return;
            }

            default: {
                // Any type other than 0 to 6 ends here. info.first and info.second supply the
                // index and the media period id of the downstream format change.
                ForwardingEventListener updater = (ForwardingEventListener) arg1;
                Pair<Integer, source.MediaPeriodId> info = (Pair<Integer, source.MediaPeriodId>) arg2;
                source.MediaLoadData event = (source.MediaLoadData) arg3;

                ((app.analytics.AnalyticsCollector) updater.mediaSourceList.eventListener).onDownstreamFormatChanged(info.first, info.second, event);
                return;
            }
        }
    }
}
