/*
 * Runs one of many small UI and background jobs, chosen by an integer type code fixed at
 * construction, against a single target object. Each call to run casts the target to the class its
 * code expects, does that job and returns; the run method holds no state between calls. Some jobs
 * keep working across calls: the drag auto-scroll job reposts itself on each animation frame while
 * the dragged item is past an edge. The reference-cleaning job blocks until its thread is
 * interrupted. The default job drains a task queue, keeping the queue's running count and task
 * bookkeeping under the queue's lock.
 */
package app.lyrics.tasks;

import listeners.Cancelable;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceAccess;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerAccess;

import fragment.FragmentManagerImpl;

import widget.SizedView;

import code.name.monkey.retromusic.fragments.albums.AlbumDetailsFragment;
import code.name.monkey.retromusic.fragments.artists.AbsArtistDetailsFragment;
import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;
import code.name.monkey.retromusic.fragments.base.AbsRecyclerViewFragment;
import code.name.monkey.retromusic.fragments.genres.GenreDetailsFragment;
import code.name.monkey.retromusic.fragments.home.HomeFragment;
import code.name.monkey.retromusic.fragments.playlists.PlaylistDetailsFragment;
import code.name.monkey.retromusic.fragments.search.SearchFragment;
import code.name.monkey.retromusic.lyrics.LrcView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestManagerAccess;
import com.google.android.material.textfield.TextInputLayout;

import ui.Refreshable;

import listeners.ListenerHolder;
import listeners.Subscription;

import widget.ToolbarWrapper;

import widget.ChildHolder;
import widget.DragHelper;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import widget.ScrollAnimator;
import widget.ScrollEffect;

import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import resource.CleanupRef;

import tasks.RetryTask;

import androidx.appcompat.view.menu.MenuBuilder;

import listeners.Disposable;

import widget.CheckableView;

import browser.ClientRegistration;

import tasks.TaskLog;

import tasks.Tracer;

import listeners.ReferenceCleaner;

import state.Updatable;

import tasks.Task;
import tasks.TaskOwner;
import tasks.TaskQueue;

/**
 * The type code and the target's class must match: a code paired with any other class of target
 * fails with a ClassCastException in run. Codes 0 to 28 pick a case, and every other value falls
 * to the task-queue job.
 */
public final class DispatchRunnable implements Runnable {

	public final int type;
	public final Object target;

	public DispatchRunnable(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	public DispatchRunnable(View view, AbsMainActivityFragment fragment, int i) {
		super();
		this.target = fragment;
		this.type = i;
	}

	@Override
	public final void run() {
		switch (this.type) {
			// The seek happens only when the view is ready and a scroll was requested. Clearing
			// the flag first means a repeated post seeks once.
			case 0: {
				LrcView lrcView = (LrcView) this.target;
				if (lrcView.isReady() && lrcView.scrollPending) {
					lrcView.scrollPending = false;
					lrcView.seekTo(lrcView.currentTime, lrcView.offset);
				}
				return;
			}
			case 1:
				((Updatable) this.target).update(0);
				return;
			case 2:
				// Only the two exceptions matched by their exact messages are swallowed, so
				// pending actions attempted after state is saved, or after the host is gone, are
				// dropped quietly. Any other exception, or the same type with another message, is
				// rethrown.
				try {
					FragmentManagerImpl.execPendingActions((FragmentManagerImpl) this.target);
				} catch (IllegalStateException e) {
					if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
						throw e;
					}
				} catch (NullPointerException e) {
					if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
						throw e;
					}
				}
				return;
			case 3: {
				ViewPager viewPager = (ViewPager) this.target;
				// Setting the scroll state to idle before populate lets the pager lay out pages as
				// it does at rest.
				ViewPagerAccess.setScrollState(viewPager, 0);
				ViewPagerAccess.populate(viewPager);
				return;
			}
			case 4: {
				SizedView sizedView = (SizedView) this.target;
				sizedView.measuredHeight = sizedView.getHeight();
				return;
			}
			case 5: {
				RequestManager requestManager = (RequestManager) this.target;
				RequestManagerAccess.lifecycle(requestManager).addListener(requestManager);
				return;
			}
			case 6:
				PreferenceAccess.scheduleShowSoftInputInner((EditTextPreferenceDialogFragmentCompat) this.target);
				return;
			case 7: {
				ViewGroup list = PreferenceAccess.list((PreferenceFragmentCompat) this.target);
				list.focusableViewAvailable(list);
				return;
			}
			case 8:
				((Refreshable) this.target).refresh();
				return;
			case 9: {
				ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.target;
				Window.Callback windowCallback = toolbarWrapper.windowCallback;
				Menu menu = toolbarWrapper.getMenu();
				// Item-changed dispatch is held off while the menu is rebuilt, and the finally
				// block turns it back on even if a callback throws. If either callback returns
				// false, the menu is cleared so no half-built menu is left.
				MenuBuilder menuBuilder;
				if (menu instanceof MenuBuilder) {
					menuBuilder = (MenuBuilder) menu;
				} else {
					menuBuilder = null;
				}

				if (menuBuilder != null) {
					menuBuilder.stopDispatchingItemsChanged();
				}

				try {
					menu.clear();
					if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
						menu.clear();
					}
				} finally {
					if (menuBuilder != null) {
						menuBuilder.startDispatchingItemsChanged();
					}
				}
				return;
			}
			case 10: {
				ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
				ValueAnimator animator = scrollAnimator.animator;
				// State 1 cancels the running animation and then falls through to the state 2
				// steps: both move to state 3 and animate from the current value to 0 over 500 ms.
				// Any other state does nothing.
				switch (scrollAnimator.state) {
					case 1:
						animator.cancel();
					case 2:
						scrollAnimator.state = 3;
						animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
						animator.setDuration(500L);
						animator.start();
					default:
						return;
				}
			}
			case 11: {
				DragHelper dragHelper = (DragHelper) this.target;
				if (dragHelper.selected != null) {
					long now = System.currentTimeMillis();
					long startTime = dragHelper.startTime;
					// Long.MIN_VALUE marks that no auto-scroll is in progress, so elapsed is 0 on
					// the first scrolling frame and grows on later ones.
					long elapsed = startTime == Long.MIN_VALUE ? 0L : now - startTime;
					LayoutManager layoutManager = dragHelper.recyclerView.getLayoutManager();
					if (dragHelper.rect == null) {
						dragHelper.rect = new Rect();
					}

					View itemView = dragHelper.selected.itemView;
					Rect rect = dragHelper.rect;
					RecyclerView attachedView = RecyclerViewAccess.recyclerView(layoutManager);
					// With no RecyclerView attached to the layout manager, the decoration insets
					// count as zero.
					if (attachedView == null) {
						rect.set(0, 0, 0, 0);
					} else {
						rect.set(RecyclerViewAccess.getItemDecorInsetsForChild(attachedView, itemView));
					}

					// How far the dragged item sticks out past the padded edges
					int scrollX;
					if (layoutManager.canScrollHorizontally()) {
						int left = (int) (dragHelper.startX + dragHelper.dx);
						scrollX = left - dragHelper.rect.left - dragHelper.recyclerView.getPaddingLeft();
						float dx = dragHelper.dx;
						// A negative result is kept only when the drag moves left and the item's
						// left edge is already past the padded left edge. A rightward drag uses
						// the overshoot past the padded right edge, clamped at 0. For example,
						// startX 10, dx -30, inset 0 and padding 8 give left -20 and scrollX -28.
						if (!(dx < 0.0F) || scrollX >= 0) {
							if (!(dx > 0.0F)) {
								scrollX = 0;
							} else {
								scrollX = dragHelper.selected.itemView.getWidth() + left + dragHelper.rect.right
										- (dragHelper.recyclerView.getWidth() - dragHelper.recyclerView.getPaddingRight());
								if (scrollX <= 0) {
									scrollX = 0;
								}
							}
						}
					} else {
						scrollX = 0;
					}

					int scrollY = 0;
					if (layoutManager.canScrollVertically()) {
						int top = (int) (dragHelper.startY + dragHelper.dy);
						int overTop = top - dragHelper.rect.top - dragHelper.recyclerView.getPaddingTop();
						float dy = dragHelper.dy;
						// Mirrors the horizontal rule: negative when dragging up past the top,
						// positive overshoot past the bottom when dragging down, 0 otherwise.
						if (dy < 0.0F && overTop < 0) {
							scrollY = overTop;
						} else if (dy > 0.0F) {
							int overBottom = dragHelper.selected.itemView.getHeight() + top + dragHelper.rect.bottom
									- (dragHelper.recyclerView.getHeight() - dragHelper.recyclerView.getPaddingBottom());
							if (overBottom > 0) {
								scrollY = overBottom;
							}
						}
					}

					if (scrollX != 0) {
						ScrollEffect scrollEffect = dragHelper.scrollEffect;
						RecyclerView recyclerView = dragHelper.recyclerView;
						int width = dragHelper.selected.itemView.getWidth();
						dragHelper.recyclerView.getWidth();
						// The raw overshoot and the time spent scrolling go to the scroll effect,
						// whose return value becomes the distance actually scrolled.
						scrollX = scrollEffect.consumeScroll(recyclerView, width, scrollX, elapsed);
					}

					if (scrollY != 0) {
						ScrollEffect scrollEffect = dragHelper.scrollEffect;
						RecyclerView recyclerView = dragHelper.recyclerView;
						int height = dragHelper.selected.itemView.getHeight();
						dragHelper.recyclerView.getHeight();
						scrollY = scrollEffect.consumeScroll(recyclerView, height, scrollY, elapsed);
					}

					// When neither axis needs scrolling, the timer is reset, and the job is not
					// reposted until something posts it again.
					if (scrollX == 0 && scrollY == 0) {
						dragHelper.startTime = Long.MIN_VALUE;
					} else {
						if (dragHelper.startTime == Long.MIN_VALUE) {
							dragHelper.startTime = now;
						}

						dragHelper.recyclerView.scrollBy(scrollX, scrollY);
						ChildHolder selected = dragHelper.selected;
						if (selected != null) {
							dragHelper.notifyDragged(selected);
						}

						// Any pending post of the scroll runnable is removed before this job
						// queues itself for the next animation frame, which keeps the scroll going
						// each frame while the item stays past an edge.
						dragHelper.recyclerView.removeCallbacks(dragHelper.scrollRunnable);
						ViewCompat.postOnAnimation(dragHelper.recyclerView, this);
					}
				}
				return;
			}
			case 12:
				RecyclerViewAccess.checkForGaps((StaggeredGridLayoutManager) this.target);
				return;
			case 13: {
				ListenerHolder holder = (ListenerHolder) this.target;
				Subscription[] items = holder.items;
				int length = items.length;
				// Each subscription is marked active before cancelling. Its cancelable and
				// listener are cleared only when a cancelable was present.
				for (int i = 0; i < length; i++) {
					Subscription item = items[i];
					item.setActive(true);
					Cancelable cancelable = item.cancelable;
					if (cancelable != null) {
						cancelable.cancel(item.token);
						item.cancelable = null;
						item.listener = null;
					}
				}

				ReferenceCleaner cleaner = holder.cleaner;
				// The cleaner's queue is disposed once and then set to null, so a second run skips
				// it. The current reference is cleared either way.
				Disposable queue = (Disposable) cleaner.queue;
				if (queue != null) {
					queue.dispose();
					cleaner.queue = null;
				}
				cleaner.current = null;
				return;
			}
			case 14:
				((AlbumDetailsFragment) this.target).startPostponedEnterTransition();
				return;
			case 15:
				((AbsArtistDetailsFragment) this.target).startPostponedEnterTransition();
				return;
			case 16:
				// Run the wrapped task at background priority
				android.os.Process.setThreadPriority(10);
				((Runnable) this.target).run();
				return;
			case 17: {
				ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
				// Drains the reference queue until interrupted
				while (true) {
					try {
						// remove blocks until a reference is enqueued, so this loop ties up its
						// thread for as long as it runs.
						cleaner.cleanUp((CleanupRef) ((ReferenceQueue) cleaner.queue).remove());
					} catch (InterruptedException e) {
						// The interrupt flag is set again before returning, so the caller can
						// still see that the thread was interrupted.
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
			case 18: {
				// A retry is issued only while a pending value is present, so a task whose pending
				// value was cleared before this ran does nothing.
				RetryTask retryTask = (RetryTask) this.target;
				if (retryTask.pending != null) {
					retryTask.retry(retryTask.request);
				}
				return;
			}
			case 19:
				((AbsRecyclerViewFragment) this.target).startPostponedEnterTransition();
				return;
			case 20: {
				CheckableView checkableView = (CheckableView) this.target;
				// The pending runnable is cleared before the drawable state refresh, marking that
				// no refresh is queued.
				checkableView.pendingRunnable = null;
				checkableView.drawableStateChanged();
				return;
			}
			case 21: {
				SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) this.target;
				SearchViewAccess.showSoftInputIfNecessary(searchText);
				return;
			}
			case 22:
				((Toolbar) this.target).showOverflowMenu();
				return;
			case 23:
				((PlaylistDetailsFragment) this.target).startPostponedEnterTransition();
				return;
			case 24: {
				ClientRegistration registration = (ClientRegistration) this.target;
				// Drops the client from the server's client map, using the binder of its Messenger
				// as the key.
				registration.server.clients.remove(((Messenger) registration.messenger.target).getBinder());
				return;
			}
			case 25:
				((GenreDetailsFragment) this.target).startPostponedEnterTransition();
				return;
			case 26:
				((HomeFragment) this.target).startPostponedEnterTransition();
				return;
			case 27:
				((SearchFragment) this.target).startPostponedEnterTransition();
				return;
			case 28: {
				View endIconView = ((TextInputLayout) this.target).endLayout.endIconView;
				// jumpDrawablesToCurrentState after the click skips the state-change animation on
				// the icon.
				endIconView.performClick();
				endIconView.jumpDrawablesToCurrentState();
				return;
			}
			default: {
				// Runs queued tasks on this thread until the queue has none ready
				TaskQueue taskQueue = (TaskQueue) this.target;
				Task task;
				synchronized (taskQueue) {
					// The running count is increased and the first task taken in one locked step.
					// If no task is ready, the job returns at once.
					taskQueue.running++;
					task = taskQueue.poll();
				}

				if (task == null) {
					return;
				}

				Thread thread = Thread.currentThread();
				String oldName = thread.getName();
				try {
					while (true) {
						// The thread takes each task's name while that task runs, and the finally
						// block gives the old name back.
						thread.setName(task.name);
						Logger logger = ((TaskQueue) this.target).logger;
						TaskOwner owner = task.owner;
						Tracer.register(owner);
						boolean loggable = logger.isLoggable(Level.FINE);
						long startNanos;
						if (loggable) {
							startNanos = System.nanoTime();
							TaskLog.log(logger, task, owner, "starting");
						} else {
							startNanos = -1L;
						}

						long delayNanos;
						try {
							// The value run returns goes to finish as a delay in nanoseconds. The
							// next task is polled in the same locked block, so finishing and
							// taking work happen as one step.
							delayNanos = task.run();
						} catch (Throwable e) {
							if (loggable) {
								TaskLog.log(logger, task, owner, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos));
							}
							throw e;
						}

						if (loggable) {
							TaskLog.log(logger, task, owner, "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos));
						}

						TaskQueue current = (TaskQueue) this.target;
						synchronized (current) {
							TaskQueue.finish(current, task, delayNanos, true);
							task = current.poll();
						}

						if (task == null) {
							return;
						}
					}
				} catch (Throwable e) {
					TaskQueue current = (TaskQueue) this.target;
					synchronized (current) {
						// A task that throws is finished with delay -1 and the failure flag, and
						// the exception is then rethrown to the thread.
						TaskQueue.finish(current, task, -1L, false);
					}
					throw e;
				} finally {
					thread.setName(oldName);
				}
			}
		}
	}
}
