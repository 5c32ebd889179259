/*
 * Packs many unrelated one-shot jobs into one Runnable: the kind chosen at construction picks the
 * branch run() takes, and target and extra are cast to whatever that branch needs. Kinds 6 and 7
 * can hand this same object back to a dispatcher or the RecyclerView, so one instance may run
 * several times. Kind 6 also replaces target with each task it drains. Any kind without its own
 * branch runs the EditText keyboard branch.
 */
package app.task

import android.app.Application
import android.graphics.Typeface
import android.media.session.MediaSession
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import animation.ItemInfo
import animator.BatchAnimator

import code.name.monkey.retromusic.service.MusicService

import com.afollestad.materialdialogs.MaterialDialog

import compat.ActivityRecreator
import compat.RecreationCallbacks

import coroutines.ExceptionHandling
import coroutines.ResumableContinuation
import coroutines.TaskDispatcher

import executor.WorkerThreadFactory

import font.FontCallback

import scheduling.BoundedDispatcher
import scheduling.DispatchSupport

import util.Receiver

import widget.FontRequestHolder
import widget.RecoverAnimation
import widget.TouchHelper

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/** Runnable whose work is selected by [kind]; [target] and [extra] carry the operands. */
class DispatchTask : Runnable {
    /**
     * Fixed for the task's life; 0 through 12 have branches, and any other value runs the keyboard
     * branch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because kind 6 swaps in each task it pulls from the dispatcher.
     */
    @JvmField
    var target: Any?

    @JvmField
    val extra: Any?

    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Takes extra before target.
     */
    constructor(extra: Any?, target: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /** Swipe direction handed to the callback by kind 7. */
    private var swipeDir = 0

    /**
     * Always kind 7, so recovery animations always run that branch; the int is the swipe
     * direction.
     */
    constructor(helper: TouchHelper, animation: RecoverAnimation, swipeDir: Int) {
        this.kind = 7
        this.extra = helper
        this.target = animation
        this.swipeDir = swipeDir
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Resumes the continuation with extra as the failure through intercepted(), so the
            // resumption goes through the continuation's interceptor instead of running inline.
            0 -> {
                (target as Continuation<Any?>).intercepted().resumeWith(Result.failure(extra as Throwable))
            }
            10 -> {
                val holder = target as FontRequestHolder
                val typeface = extra as Typeface
                // A null callback means the typeface is dropped.
                val callback = holder.callback as FontCallback?
                callback?.onFontRetrieved(typeface)
            }
            1 -> {
                (extra as ResumableContinuation).resumeOn(target as TaskDispatcher)
            }
            // Records extra as the activity the callbacks track.
            2 -> {
                (target as RecreationCallbacks).currentActivity = extra
            }
            3 -> {
                (target as Application).unregisterActivityLifecycleCallbacks((extra as RecreationCallbacks))
            }
            11 -> {
                (target as Receiver).accept(extra)
            }
            4 -> {
                // Calls the stop method reflectively on token, preferring the variant that takes a
                // reason string. A plain RuntimeException whose message starts with "Unable to
                // stop" is rethrown, and other RuntimeExceptions are silently dropped. Errors
                // thrown inside the invoked method arrive wrapped in InvocationTargetException,
                // which is not a RuntimeException, so they are logged.
                val record = extra
                val token = target
                try {
                    val method: Method? = ActivityRecreator.performStopWithReason
                    if (method != null) {
                        method.invoke(token, record, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStop.invoke(token, record, false)
                    }
                } catch (e: RuntimeException) {
                    if (e.javaClass == RuntimeException::class.java && e.message != null
                        && e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }
            5 -> {
                val service = target as MusicService
                service.updatePlaybackState()
                // Refreshes the playback state before broadcasting the change, so listeners read
                // the new state.
                service.notifyChange("code.name.monkey.retromusic.playstatechanged")
            }
            6 -> {
                try {
                    // Runs target, then keeps taking nextTask() until it returns null, and a
                    // failing task only goes to the exception handler. fairness is never reset, so
                    // once 16 tasks have run, the dispatch check repeats after every task.
                    var fairness = 0
                    while (true) {
                        try {
                            (target as Runnable).run()
                        } catch (t: Throwable) {
                            ExceptionHandling.handleException(EmptyCoroutineContext, t)
                        }
                        val task = (extra as BoundedDispatcher).nextTask() ?: return
                        target = task
                        // Yield the thread after a batch of tasks when the delegate wants to dispatch.
                        if (++fairness >= 16) {
                            val handler = extra as BoundedDispatcher
                            if (DispatchSupport.isDispatchNeeded(handler.delegate, handler)) {
                                val owner = extra as BoundedDispatcher
                                DispatchSupport.dispatch(owner.delegate, owner, this)
                                return
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Reached only when something outside a task's own run throws, such as
                    // nextTask() or the dispatch check; the worker count is decremented under
                    // workerLock before rethrowing.
                    val handler = extra as BoundedDispatcher
                    synchronized(handler.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(handler)
                    }
                    throw t
                }
            }

            7 -> {
                // Delivers onSwiped only if the list is attached, the animation was not
                // overridden, the holder still has an adapter position, no item animator is
                // running and every recover animation has ended. A busy item animator or an
                // unfinished animation makes it post itself again to retry; if the first
                // conditions fail, nothing is posted and the swipe is not delivered.
                val animation = target as RecoverAnimation
                val helper = extra as TouchHelper
                val recyclerView = helper.recyclerView
                if (recyclerView != null && recyclerView.isAttachedToWindow && !animation.overridden
                    && animation.viewHolder.adapterPosition != -1
                ) {
                    val itemAnimator = helper.recyclerView.itemAnimator
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        val animations = helper.recoverAnimations
                        val size = animations.size
                        var index = 0
                        while (true) {
                            // Every recover animation has ended, so the swipe is delivered and
                            // no further post is made.
                            if (index >= size) {
                                helper.callback.onSwiped(animation.viewHolder, swipeDir)
                                return
                            }
                            if (!(animations[index] as RecoverAnimation).ended) {
                                break
                            }
                            index++
                        }
                    }
                    helper.recyclerView.post(this)
                }
            }
            8 -> {
                // Animates every queued item, then empties the batch and drops it from the pending
                // batches.
                val dispatcher = extra as BatchAnimator
                val request = target as ArrayList<*>
                for (item in request) {
                    dispatcher.animateItem(item as ItemInfo)
                }
                request.clear()
                dispatcher.batches.remove(request)
            }
            9 -> {
                val dispatcher = extra as WorkerThreadFactory
                // The policy is set on the current thread and makes any network access end the
                // process.
                if (dispatcher.preventNetworkOperations) {
                    android.os.StrictMode.setThreadPolicy(
                        android.os.StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }
                try {
                    (target as Runnable).run()
                } catch (t: Throwable) {
                    // A throwable is logged only when the tag is loggable at ERROR and is never
                    // rethrown, so the worker thread continues.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            12 -> {
                // extra is the d_2 from its service constructor. Each pending Bundle in k gets the
                // session's extra binder when the token has one, and the list is cleared either
                // way. The proxy that onCreate() stored in l then receives the platform token, so
                // onCreate() must run first.
                val holder = extra as android.support.v4.media.d_2
                val sessionToken = target as MediaSessionCompat.Token
                val pendingCallbacks = holder.k as ArrayList<*>
                if (pendingCallbacks.isNotEmpty()) {
                    val extraBinder = sessionToken.extraBinder
                    if (extraBinder != null) {
                        for (data in pendingCallbacks) {
                            (data as Bundle).putBinder("extra_session_binder", extraBinder.asBinder())
                        }
                    }
                    pendingCallbacks.clear()
                }
                (holder.l as browser.BrowserServiceProxy).setSessionToken(sessionToken.token as MediaSession.Token?)
            }

            else -> {
                // Focuses the EditText, then asks the input method service from the dialog's
                // window context to show the keyboard implicitly.
                val editText: View = target as EditText
                editText.requestFocus()
                val systemService = (extra as MaterialDialog).windowContext
                    .getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(
                    editText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }
}
