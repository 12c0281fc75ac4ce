/*
 * Runnable with three modes chosen by constructor. Mode 0 slides a view group down into place once
 * its height is known. Mode 1 reposts mode 0 with the attempt count raised by one. Together they
 * form a retry loop that polls about every 16 ms frame until the view has a height or ten attempts
 * have passed. Mode 2 runs a sync step for a chat item binding and always runs its completion
 * runnable afterwards.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.p_2;
import androidx.media3.exoplayer.w_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.inspiration.InspirationCallback;
import app.session.Session;
import app.sync.ChatItemBinding;
import app.sync.executor.SyncExecutor;
import app.sync.executor.SyncHandle;
import app.sync.store.SyncStore;
import app.task.SyncTask;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final int attempt;
    public final Object activity;
    public final Object payload;

    /**
     * Mode 0 constructor; i is the number of layout polls already made.
     */
    public DispatchTask(ViewGroup viewGroup, int i, Activity activity, Content content) {
        this.type = 0;
        this.target = viewGroup;
        this.attempt = i;
        this.activity = activity;
        this.payload = content;
    }

    /**
     * Mode 1 constructor, used by mode 0 to schedule its next poll.
     */
    public DispatchTask(Content content, ViewGroup viewGroup, Activity activity, int i) {
        this.type = 1;
        this.payload = content;
        this.target = viewGroup;
        this.activity = activity;
        this.attempt = i;
    }

    /**
     * Mode 2 constructor; the session is kept in the activity field and the completion runnable in
     * payload.
     */
    public DispatchTask(ChatItemBinding chatItemBinding, Session session, int i, Runnable runnable) {
        this.type = 2;
        this.target = chatItemBinding;
        this.activity = session;
        this.attempt = i;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        int taskType = this.type;
        Object payloadObj = this.payload;
        int attemptCount = this.attempt;
        Object activityObj = this.activity;
        Object targetObj = this.target;
        switch (taskType) {
            case 0:
                final ViewGroup viewGroup = (ViewGroup) targetObj;
                Activity activity = (Activity) activityObj;
                final Content content = (Content) payloadObj;
                int height = viewGroup.getHeight();
                // getHeight is 0 before layout, so the measured height is tried next.
                if (height == 0) {
                    height = viewGroup.getMeasuredHeight();
                }
                int toastHeight = height;
                // Animates once a height exists or after ten attempts. For example, attempts 0
                // through 9 with no height each schedule a retry, and at attempt 10 the fallback
                // height is used.
                if (toastHeight != 0 || attemptCount >= 10) {
                    if (toastHeight == 0) {
                        // The fallback is 48 dp converted to pixels, so density 3.0 gives 144.
                        toastHeight = (int) (activity.getResources().getDisplayMetrics().density * 48.0f);
                    }
                    // The view starts above its slot, shifted up by its height plus the parent's
                    // top margin (144 + 24 gives -168), so it can slide down to rest at 0.
                    viewGroup.setTranslationY((-(toastHeight + ToastManager.getParentTopMargin(viewGroup))));
                    // A 280 ms decelerating slide; the end action p_2 receives the content and the
                    // view group.
                    viewGroup.animate()
                      .translationY(0.0f)
                      .setDuration(280L)
                      .setInterpolator(new DecelerateInterpolator())
                      .withEndAction(
                          new p_2(
                    13, content, viewGroup
                ))
                      .start();
                    return;
                }

                // Layout not measured yet: retry on the next frame
                final Activity activityOnMain = activity;
                // The count is not raised here; the mode 1 task adds one when it posts the next
                // mode 0 poll.
                final int nextAttempt = attemptCount;
                Handler mainHandler = ToastManager.mainHandler;
                DispatchTask runner = new DispatchTask(content, viewGroup, activityOnMain, nextAttempt);
                mainHandler.postDelayed(runner, 16L);
                return;
            case 1:
                Content content2 = (Content) payloadObj;
                ViewGroup container = (ViewGroup) targetObj;
                Activity targetActivity = (Activity) activityObj;
                int nextAttempt2 = attemptCount;
                Activity current = ToastManager.currentActivity;
                // Posting to the container queues the next poll on the view's own message queue
                // with the attempt incremented.
                DispatchTask retry = new DispatchTask(container, nextAttempt2 + 1, targetActivity, content2);
                container.post(retry);
                return;
            default:
                ChatItemBinding chatItemBinding = (ChatItemBinding) targetObj;
                Session session = (Session) activityObj;
                Runnable runnable = (Runnable) payloadObj;
                SyncStore syncStore = (SyncStore) chatItemBinding.store;
                int retryAttempt = attemptCount;
                try {
                    SyncHandle syncHandle = (SyncHandle) chatItemBinding.handle;
                    // A null handle throws here before any sync work, but the finally block still
                    // runs the runnable.
                    Objects.requireNonNull(syncHandle);
                    SyncTask syncTask = new SyncTask(syncHandle, 2);
                    SyncExecutor syncExecutor = (SyncExecutor) syncStore;
                    // The sync task is queued on the store, cast to an executor, before
                    // connectivity is checked.
                    syncExecutor.execute(syncTask);
                    // getActiveNetworkInfo returns null when no network is active, so both null
                    // and disconnected count as offline.
                    ConnectivityManager connectivityManager = (ConnectivityManager)((Context)chatItemBinding.context).getSystemService("connectivity");
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Offline: a w_2 task with the same attempt is queued on the same executor
                    // instead of syncing now.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        w_2 retryTask = new w_2(chatItemBinding,
                            session, retryAttempt);
                        syncExecutor = (SyncExecutor) syncStore;
                        syncExecutor.execute(retryTask);
                    } else {

                          // Online: syncs immediately on this thread with the current attempt.
                          chatItemBinding.runSync(session, retryAttempt);
                    }
                } catch (SynchronizationException event) {
                    InspirationCallback eventProcessor = (InspirationCallback) chatItemBinding.callback;
                    // A SynchronizationException reschedules through the callback with the attempt
                    // raised by one and false as the last argument.
                    eventProcessor.schedule(session, retryAttempt + 1, false);
                } finally {
                    // Runs after success, after a reschedule, or when any other exception
                    // propagates, so the caller is notified in every case.
                    runnable.run();
                }
        }
    }
}
