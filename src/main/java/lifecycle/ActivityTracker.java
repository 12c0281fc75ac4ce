/*
 * Application lifecycle callback that keeps live activities in a stack with the most recent last
 * and counts started activities to set inBackground. Created and resumed activities move to the
 * tail, and destroyed ones are removed. configChangingCount balances stops that come from
 * configuration changes. When resume or stop switches the app between foreground and background,
 * the first listener is checked.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final LinkedList<Activity> activityStack = new LinkedList<>();
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Started activities not yet stopped; when it drops to zero or below, the app counts as in
     * background.
     */
    public int startedCount = 0;
    public int configChangingCount = 0;

    /**
     * Starts true, so the first resume counts as a move to the foreground.
     */
    public boolean inBackground = true;

    /**
     * Each activity appears once; for example [A,B,C] with B gives [A,C,B], and one already at the
     * tail stays where it is.
     */
    public final void moveToTop(Activity activity) {
        if (activityStack.contains(activity)) {
            final Activity last = activityStack.getLast();
            if (!last.equals(activity)) {
                activityStack.remove(activity);
                activityStack.addLast(activity);
            }
        } else {
            activityStack.addLast(activity);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!inBackground) {
            moveToTop(activity);
        }
        // A stop during a configuration change pushed this below zero; the start that follows
        // restores it and skips startedCount, since that stop never decremented it.
        if (configChangingCount < 0) {
            configChangingCount++;
            return;
        }

        startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        moveToTop(activity);
        if (inBackground) {
            inBackground = false;
            activity.getIntent();
            // Only the first registered listener is checked; a non-null one fails the cast.
            Iterator<Object> iterator = listeners.iterator();
            if (iterator.hasNext() && iterator.next() != null) {
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configChangingCount--;
        } else {
            // Only activities still in the stack decrement startedCount, so an activity stopped
            // after being destroyed leaves the count as it is.
            if (activityStack.contains(activity)) {
                startedCount--;
            }
            if (startedCount <= 0) {
                inBackground = true;
                activity.getIntent();
                Iterator<Object> iterator = listeners.iterator();
                if (iterator.hasNext() && iterator.next() != null) {
                    throw new ClassCastException();
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }
}
