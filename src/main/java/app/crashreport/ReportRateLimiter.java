/*
 * Tracks a level from 0 to 100 for crash-report sending and hands each report to a transport as a
 * highest-priority event. The constructor sizes a bounded single-thread executor from settings
 * values. computeLevel compares how full that executor's queue is against whole elapsed intervals
 * to move the level. sendReport flags reports sent soon after construction and passes them to a
 * CrashReportFlushListener.
 */
package app.crashreport;

import android.os.SystemClock;
import android.util.Log;

import androidx.compose.foundation.text.input.internal.f0_2;
import androidx.lifecycle.x0_2;

import app.event.TransportEvent;
import player.track.CrashReportFlushListener;
import app.util2.ReportPayload;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.a_2;
import com.google.firebase.crashlytics.internal.settings.b_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportRateLimiter
{
    public final x0_2 transport;
    public final double maxQueueSize;
    public final double decayRate;
    public final long intervalMillis;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public final f0_2 logger;
    public final long createdAtMillis;
    public final int queueCapacity;
    public int level;
    public long lastUpdateTime;
    
    public ReportRateLimiter(final x0_2 transport, final b_2 settings, final f0_2 logger) {
        final double d = settings.d;
        this.maxQueueSize = d;
        final double e = settings.e;
        this.decayRate = e;
        this.intervalMillis = settings.f * 1000L;
        this.transport = transport;
        this.logger = logger;
        this.createdAtMillis = SystemClock.elapsedRealtime();
        // The cast truncates, so a setting of 10.7 gives a capacity of 10; ArrayBlockingQueue
        // rejects a capacity below 1 with IllegalArgumentException.
        final int queueCapacity = (int)d;
        this.queueCapacity = queueCapacity;
        this.queue = new ArrayBlockingQueue(queueCapacity);
        // One worker fed by the bounded queue, so queue.size() counts only tasks waiting behind
        // the running one.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.level = 0;
        this.lastUpdateTime = 0L;
    }
    
    // Raises the level while the queue is full and lowers it otherwise, one step per elapsed interval.
    public final int computeLevel() {
        // The first call seeds the timestamp, so it sees zero elapsed intervals and returns the
        // starting level 0.
        if (this.lastUpdateTime == 0L) {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        // Whole intervals only: with intervalMillis 60000 and 150000 ms elapsed, n is 2.
        final int n = (int)((System.currentTimeMillis() - this.lastUpdateTime) / this.intervalMillis);
        // Example: level 3 and n 2 gives 5 when the queue is full and 1 when it is not.
        final int n2 = (queue.size() == this.queueCapacity) ? Math.min(100, this.level + n) : Math.max(0, this.level - n);
        // The timestamp moves only when the level changes, so partial intervals keep adding up
        // across calls.
        if (this.level != n2) {
            this.level = n2;
            this.lastUpdateTime = System.currentTimeMillis();
        }
        return n2;
    }
    
    /**
     * Sends a report through DataTransport.
     */
    public final void sendReport(final a_2 sessionDetails, final TaskCompletionSource taskCompletionSource) {
        final String s = "Sending report through Google DataTransport: ";
        final StringBuilder failureMessage = new StringBuilder();
        failureMessage.append(s);
        failureMessage.append(sessionDetails.b);
        final String message = failureMessage.toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable)null);
        }
        // True within 2000 ms of construction; the flag goes to the listener.
        final boolean b = SystemClock.elapsedRealtime() - this.createdAtMillis < 2000L;
        final ReportPayload a = sessionDetails.a;
        final TransportEvent c = new TransportEvent(a, Priority.HIGHEST, null);

        final CrashReportFlushListener mLinkCrashReportFlushListener = new CrashReportFlushListener(this, taskCompletionSource, sessionDetails, b);
        transport.l(c, mLinkCrashReportFlushListener);
    }
}
