/*
 * Serves two unrelated callbacks through the same three Object fields and one flag, and each
 * method casts the fields to the types it needs. As a candidate source for track selection, it
 * builds one TrackSelectionCandidateFactory per track in a group. As a completion listener, it
 * settles a TaskCompletionSource with the stored value, either at once or after waiting up to two
 * seconds on a background task.
 */
package player.track;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.crashreport.ReportRateLimiter;
import app.event.OnCompleteListener2;
import app.task.TaskRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.q1_2;
import com.google.common.collect.u4_2;
import com.google.firebase.crashlytics.internal.common.a_2;
import com.google.firebase.crashlytics.internal.common.t_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import w2.l0_2;

public final class CrashReportFlushListener implements CityEffect, OnCompleteListener2 {
    /**
     * Holds a DefaultTrackSelector for track selection and a ReportRateLimiter for completion
     * handling; the other Object fields are reinterpreted per method in the same way, so a
     * construction that does not match the method being called fails with ClassCastException.
     */
    public final Object owner;
    public final Object context;
    /**
     * Passed to every candidate factory during track selection, and decides in onComplete whether
     * to wait before setting the result.
     */
    public final boolean awaitFlush;
    public final Object resultValue;

    public CrashReportFlushListener(Object trackSelector, Object parameters, Object rendererFormatSupports, boolean selectTrack) {
        this.owner = trackSelector;
        this.context = parameters;
        this.awaitFlush = selectTrack;
        this.resultValue = rendererFormatSupports;
    }

    @Override
    public List createCandidates(int playerIndex, l0_2 trackG, int[] rendererFormatSupports) {
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) this.owner;
        TrackSelectionParameters parameters = (TrackSelectionParameters) this.context;
        int[] resultValue = (int[]) this.resultValue;
        u4_2 ordering = DefaultTrackSelector.k;
        // Forces a NullPointerException up front when no selector was given.
        trackSelector.getClass();
        TrackSelectionContext context = new TrackSelectionContext(trackSelector, parameters);
        int supportLevel = resultValue[playerIndex];
        q1_2 builder = ImmutableList.r();
        for (int trackIndex = 0; trackIndex < trackG.a; trackIndex++) {
            builder.s0(new TrackSelectionCandidateFactory(playerIndex, trackG, trackIndex, parameters, rendererFormatSupports[trackIndex], this.awaitFlush, context, supportLevel));
        }
        return builder.v0();
    }

    @Override
    public void onComplete(Exception exception) {
        ReportRateLimiter reportRateLimiter = (ReportRateLimiter) this.owner;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.context;
        a_2 sessionDetails = (a_2) this.resultValue;

        // An exception fails the task; otherwise the stored value becomes the result, straight
        // away when awaitFlush is false.
        if (exception != null) {
            taskCompletionSource.trySetException(exception);
        } else if (!this.awaitFlush) {
            taskCompletionSource.trySetResult(sessionDetails);
        } else {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // The latch is handed to the background task; the wait below ends when the latch's
            // count reaches zero or when the timeout runs out.
            new Thread(new TaskRunnable(18, reportRateLimiter, countDownLatch)).start();
            long timeout = 2;

            ExecutorService executorService = t_2.a;
            boolean interrupted = false;
            // Waits up to the timeout without giving up on interrupts, restoring the flag afterwards.
            try {
                long nanos = TimeUnit.SECONDS.toNanos(timeout);
                long finishAtNanos = System.nanoTime() + nanos;
                while (true) {
                    try {
                        // The boolean returned by await is ignored, so the result is set both
                        // after a count-down and after a timeout.
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        taskCompletionSource.trySetResult(sessionDetails);
                        return;
                    } catch (InterruptedException ignored) {
                        interrupted = true;
                        // After an interrupt, the wait resumes with only the time left, so the
                        // total stays bounded at two seconds from the first wait; if interrupted
                        // at 0.5 s, it waits about 1.5 s more.
                        nanos = finishAtNanos - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
