/*
 * Routes one Compose call to one of thirty preview functions, chosen by the variant fixed at
 * construction. The composer comes from invoke's first argument. The changed mask is always the
 * one captured by the constructor. The previews span the login, member, onboarding, reminder, me,
 * archive manager and membership card screens.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.ui.member.MemberPlanKt;
import com.calnonia.yuliyuli.ui.member.MemberScreenKt;
import com.calnonia.yuliyuli.ui.member.onboarding.OnboardingPageKt;
import com.calnonia.yuliyuli.ui.member.onboarding.OnboardingScreenKt;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScreenKt;
import com.calnonia.yuliyuli.ui.mine.MeScreenKt;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerUi;
import com.calnonia.yuliyuli.ui.mine.components.MembershipCard;

/** 按 variant 分派到各个 Compose 预览的重组入口 */
public final class ComposePreviewDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target. Values 0 to 28 have their own cases, and every other value, negative
     * ones included, runs renderExpiredCardFrozenOnlyPreview.
     */
    public final int variant;
    /**
     * Mask handed to the chosen preview. Most variants pass it as is; four of them set bit 0 and
     * pass it through updateChangedFlags first.
     */
    public final int changed;

    /**
     * Parameters come as changed, then variant, the reverse of the field order. Both are ints, so
     * a swap compiles but misroutes. For example, (3, 12) runs PreviewFrozenClearTomorrow, while
     * (12, 3) runs memberScreenLoadingPreview with a mask of 12.
     */
    public ComposePreviewDispatcher(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    /**
     * Expects a Composer and an Integer, and other types fail the casts with ClassCastException.
     * Each branch unboxes the Integer, so a null there throws NullPointerException before any
     * preview runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0:
                num.intValue();
                LoginScreenKt.loginContentPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                num.intValue();
                LoginScreenKt.loginEmailInputPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 2:
                num.intValue();
                MemberScreenKt.memberScreenPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 3:
                num.intValue();
                MemberScreenKt.memberScreenLoadingPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 4:
                num.intValue();
                MemberScreenKt.memberScreenActivePreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 5:
                num.intValue();
                MemberPlanKt.planListPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 6:
                num.intValue();
                MemberPlanKt.planCardPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 7:
                num.intValue();
                MemberPlanKt.planCardSelectedPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 8:
                num.intValue();
                MemberPlanKt.benefitListPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 9:
                num.intValue();
                MemberPlanKt.purchaseBarPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 10:
                num.intValue();
                OnboardingScreenKt.onboardingScreenPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 11:
                num.intValue();
                OnboardingPageKt.onboardingPagePreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 12:
                num.intValue();
                // Variants 12, 13, 14 and 16 pass updateChangedFlags(changed | 1) instead of the
                // raw mask. With changed = 0, the callee receives updateChangedFlags(1).
                SubscriptionExpiryReminderScreenKt.PreviewFrozenClearTomorrow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 13:
                num.intValue();
                SubscriptionExpiryReminderScreenKt.PreviewExpiryDay(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 14:
                num.intValue();
                SubscriptionExpiryReminderScreenKt.PreviewExpiringSoon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 15:
                num.intValue();
                MeScreenKt.renderMeVipExpiredCardPreviewFrozenOnly(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 16:
                num.intValue();
                MeScreenKt.MeScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 17:
                num.intValue();
                MeScreenKt.renderMeVipExpiredCardPreviewCountdown(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 18:
                num.intValue();
                MeScreenKt.renderMeScreenPreviewVipActive(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 19:
                num.intValue();
                MeScreenKt.renderMeMenuItemPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 20:
                num.intValue();
                MeScreenKt.renderMeVipMemberGradientCardPreviewActive(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 21:
                num.intValue();
                ArchiveManagerUi.renderArchiveManagerScreenPreviewSwitchDialog(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 22:
                num.intValue();
                ArchiveManagerUi.renderArchiveManagerScreenPreviewNewArchiveDialog(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 23:
                num.intValue();
                ArchiveManagerUi.renderArchiveManagerScreenPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 24:
                num.intValue();
                ArchiveManagerUi.renderArchiveManagerScreenPreviewDeleteDialog(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 25:
                num.intValue();
                MembershipCard.renderActiveCardPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 26:
                num.intValue();
                MembershipCard.renderInactiveCardPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 27:
                num.intValue();
                MembershipCard.renderExpiredCardWithCountdownPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            case 28:
                num.intValue();
                MembershipCard.renderExpiredCardFrozenAfterSevenDaysPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
            // Variant 29 ends up here, and so does any out-of-range value. A bad variant therefore
            // still renders a membership card preview rather than failing.
            default:
                num.intValue();
                MembershipCard.renderExpiredCardFrozenOnlyPreview(composer, this.changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
