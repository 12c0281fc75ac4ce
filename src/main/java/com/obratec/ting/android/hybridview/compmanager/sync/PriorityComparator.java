/*
 * Orders Runnables so that nulls come first, then plain Runnables, then CompPriorityFuture tasks
 * in ascending order of their call's priority. Two nulls, or two plain Runnables, compare as
 * equal.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Runnable> {

    @Override
    public int compare(Runnable o1, Runnable o2) {
        if (o1 == null) {
            return o2 == null
                    ? 0
                    : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // A plain Runnable sorts before any CompPriorityFuture and ties with another plain
        // Runnable.
        if (!CompPriorityFuture.class.isInstance(o1)) {
            return CompPriorityFuture.class.isInstance(o2)
                    ? -1
                    : 0;
        }
        if (!CompPriorityFuture.class.isInstance(o2)) {
            return 1;
        }
        CompPriorityFuture c1 = (CompPriorityFuture) o1;
        CompPriorityFuture c2 = (CompPriorityFuture) o2;
        int p1 = c1.getCall().getPriority();
        int p2 = c2.getCall().getPriority();
        // Explicit comparisons, not subtraction, so extreme priorities cannot overflow; priorities
        // 3 and 5 give -1, so 3 sorts first.
        return p1 > p2 ? 1 : (p1 < p2 ? -1 : 0);
    }
}
