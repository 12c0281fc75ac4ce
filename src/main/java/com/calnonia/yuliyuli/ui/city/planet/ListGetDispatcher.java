/*
 * Function object that takes a Number, turns it into an int index and reads that element of the
 * captured list. It always returns null. The element read is discarded, so for an ordinary list
 * the only visible effect is the bounds check and any exception it throws. All fifteen branches of
 * $r8$classId perform the same read.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import java.util.List;

public final class ListGetDispatcher implements kotlin.jvm.functions.Function1 {
    public final List $this_apply;
    public final int $r8$classId;

    /**
     * i becomes $r8$classId, which picks the switch branch. The list is stored as the given
     * reference, so later changes to it are seen by invoke.
     */
    public ListGetDispatcher(List this_apply, int i) {
        this.$r8$classId = i;
        this.$this_apply = this_apply;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // An index outside 0..size-1 throws IndexOutOfBoundsException; for example, 5 on a
                // list of five elements. A non-Number argument throws ClassCastException, and a
                // fractional Number is truncated by intValue before the lookup.
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 1:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 2:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 3:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 4:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 5:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 6:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 7:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 8:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 9:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 10:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 11:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 12:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            case 13:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
            default:
                this.$this_apply.get(((Number) obj).intValue());
                return null;
        }
    }
}
