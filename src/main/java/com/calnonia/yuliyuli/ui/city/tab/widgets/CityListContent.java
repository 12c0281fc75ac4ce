/*
 * Holds a tile list, a modifier and two Compose masks, and acts as a two-argument function. When
 * called with a Composer, it runs one of three composables chosen by $classId and returns Unit.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.ui.member.TrialMemberScreenKt;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingComponents;

import java.util.List;

public final class CityListContent implements Function2 {
    public final int $classId;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final List $tiles;

    public CityListContent(List tiles, Modifier modifier, int changed, int defaults, int classId) {
        this.$classId = classId;
        this.$tiles = tiles;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        int classId = this.$classId;
        ((Integer) num).intValue();
        List list = this.$tiles;
        Modifier modifier = this.$modifier;
        // Tag 0 calls the marker avatar row, tag 1 the trial benefits card, and any other tag the
        // onboarding benefits card. Both masks go through exactly as captured, with no bit OR-ed
        // in.
        switch (classId) {
            case 0:
                CityMapMarkerPopupKt.showStarDreamMarkerOverlappingAvatarRow(list, modifier, (Composer) composer, this.$$changed, this.$$default);
                return kotlin.Unit.INSTANCE;
            case 1:
                TrialMemberScreenKt.trialBenefitsCard(list, modifier, (Composer) composer, this.$$changed, this.$$default);
                return kotlin.Unit.INSTANCE;
            default:
                MembershipOnboardingComponents.updateOnboardingMemberBenefitsCard(list, modifier, (Composer) composer, this.$$changed, this.$$default);
                return kotlin.Unit.INSTANCE;
        }
    }
}
