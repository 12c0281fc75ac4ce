package com.calnonia.yuliyuli.ui.member.onboarding;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

/** Mode 0 orders plan rows by their sort key; any other mode orders pairs by their first value. */
public final class SortKeyComparator implements Comparator {
    public final int mode;

    public SortKeyComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The mode is fixed at construction; any non-zero value, not just 1, takes the pair
        // branch.
        switch (this.mode) {
            case 0:
                return ComparisonsKt.compareValues(((MembershipOnboardingPlanRow) obj).getSortKey(), ((MembershipOnboardingPlanRow) obj2).getSortKey());
            default:
                // First values must be Integer, or the cast throws ClassCastException.
                return ComparisonsKt.compareValues((Integer) ((Pair) obj).getFirst(), (Integer) ((Pair) obj2).getFirst());
        }
    }
}
