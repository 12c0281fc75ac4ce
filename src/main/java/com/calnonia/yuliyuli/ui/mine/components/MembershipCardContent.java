/*
 * Deferred call that renders one form of a membership card. It captures a member summary, click
 * handler, modifier and Compose flags, and when invoked with a Composer it passes them to one of
 * three MembershipCard renderers picked by variant. Every branch hands on the same captured values
 * and default flags.
 */
package com.calnonia.yuliyuli.ui.mine.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.data.bean.MemberSummary;

import kotlin.Unit;

public final class MembershipCardContent implements Function2 {
    /**
     * 0 selects renderExpiredCard, 1 selects MembershipCard, and any other value selects
     * renderActiveCard.
     */
    public final int variant;
    public final int changedFlags;
    public final int defaultFlags;
    public final MemberSummary member;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * The argument order differs from the field order, so callers must pass summary, handler,
     * modifier, changed flags, default flags, then variant.
     */
    public MembershipCardContent(MemberSummary memberSummary, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.member = memberSummary;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MemberSummary memberSummary = this.member;
                Function0 onClick = this.onClick;
                // The expired and active renderers receive changedFlags with bit 0 set, like
                // MembershipCard in case 1.
                MembershipCard.renderExpiredCard(memberSummary, onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch sets bit 0 through updateChangedFlags, which forces
                // MembershipCard to recompose.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MemberSummary memberSummary = this.member;
                Function0 onClick = this.onClick;
                MembershipCard.MembershipCard(memberSummary, onClick, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MemberSummary memberSummary = this.member;
                Function0 onClick = this.onClick;
                MembershipCard.renderActiveCard(memberSummary, onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
