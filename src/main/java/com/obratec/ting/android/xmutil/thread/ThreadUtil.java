/*
 * Waits on a CyclicBarrier, with an optional time limit in milliseconds. Interruption, a broken
 * barrier and a timeout each become a log line tagged with the caller's id. In every one of these
 * cases the method returns normally, so callers cannot tell from the return whether the barrier
 * tripped.
 */
package com.obratec.ting.android.xmutil.thread;

import XMC.Base.Interface.ComposeHelpers;

import com.obratec.ting.android.xmutil.Logger;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadUtil {

    public static void awaitBarrier(CyclicBarrier cyclicBarrier) {
        // Waits with no time limit and passes no id.
        awaitBarrier(cyclicBarrier, 0, null);
    }

    public static void awaitBarrier(CyclicBarrier cyclicBarrier, long timeoutMs, String id) {
        try {
            // Zero or a negative value selects the untimed wait.
            if (timeoutMs > 0) {
                cyclicBarrier.await(timeoutMs, TimeUnit.MILLISECONDS);
            } else {
                cyclicBarrier.await();
            }
        } catch (InterruptedException e) {
            Logger.i("ThreadUtil", ComposeHelpers.buildThreeStrings("tag=", id, "&msg=").append(e.toString()).toString());
        } catch (BrokenBarrierException e) {
            Logger.i("ThreadUtil", ComposeHelpers.buildThreeStrings("tag=", id, "&msg=").append(e.toString()).toString());
        } catch (TimeoutException e) {
            Logger.i("ThreadUtil", ComposeHelpers.buildThreeStrings("tag=", id, "&msg=").append(e.toString()).toString());
        }
    }
}
