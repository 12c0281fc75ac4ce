/*
 * Wraps a load between startLoadUrl and end, which must be called in that order. The load time
 * uses elapsedRealtime, while the e2e part uses currentTimeMillis because the start passed to
 * setCompE2EStartTS is a wall-clock time.
 */
package com.obratec.ting.android.hybridview.monitor;

import android.os.SystemClock;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.log.HybridViewLogger;

/**
 * Times one page load of a HybridView from startLoadUrl to end (and, when setCompE2EStartTS gave
 * a wall-clock start, from that start) and logs the result once.
 */
public class PageSpeedMonitor {
    private static final String TAG = "PageSpeedMonitor";
    private String page;
    private long loadStartTS;
    private long e2eStartTS;
    private boolean directLoad = true;

    public void reset() {
        page = null;
        loadStartTS = 0;
        e2eStartTS = 0;
        directLoad = true;
    }

    public void startLoadUrl(Component component, String pageName) {
        // With a component the name is "id/pageName", for example "12/index"; without one it is
        // just pageName.
        page = component != null ? component.getID() + "/" + pageName : pageName;
        loadStartTS = SystemClock.elapsedRealtime();
    }

    public void setCompE2EStartTS(long startTime) {
        e2eStartTS = startTime;
    }

    public void setDirectLoad(boolean directLoad) {
        this.directLoad = directLoad;
    }

    public void end() {
        // A zero start means no load has begun or it was already logged, so each startLoadUrl
        // yields at most one log line.
        if (loadStartTS == 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        HybridViewLogger.i(TAG, "page " + page + " load " + (now - loadStartTS) + "ms"
                + (e2eStartTS > 0 ? ", e2e " + (System.currentTimeMillis() - e2eStartTS) + "ms" : "") + ", direct " + directLoad);
        // Only the start is cleared; e2eStartTS and directLoad carry over to the next load until
        // reset is called.
        loadStartTS = 0;
    }
}
