/*
 * Action that carries the index of a chosen plan. Equality, hash and the text form depend only on
 * index, so SelectPlan(2) equals any other SelectPlan(2) and prints as "SelectPlan(index=2)".
 */
package com.calnonia.yuliyuli.ui.member.onboarding;


public final class SelectPlan extends OnboardingAction {
    public final int index;

    public SelectPlan(int i) {
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectPlan)) {
            return false;
        }
        return index == ((SelectPlan) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        return ("SelectPlan(index=" + index + ")");
    }
}
