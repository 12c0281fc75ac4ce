/*
 * Adapts a stored modifier and label to the Compose two-argument lambda shape, so one class can
 * stand for many small composables across screens. invoke switches on variant, with 0 to 10 each
 * naming a composable and anything else falling to the default. It forwards the modifier, the
 * label, the stored changedFlags and extraFlags, and the composer it is handed to the matching
 * composable. The first constructor fixes variant at 11, which reaches the default branch and
 * renders PageStateViews.PageStateEmpty.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.member.MemberCharacterStory;
import com.calnonia.yuliyuli.ui.member.MembershipDialogs;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingComponents;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScreenKt;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveButtons;
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCardCommon;
import com.calnonia.yuliyuli.ui.roledetail.RoleStarDreamComposables;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailScreenKt;
import com.calnonia.yuliyuli.ui.widgets.view.PageStateViews;

// Shared composable lambda taking a modifier and a label; variant selects the composable.
public final class ModifiedScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target composable in invoke; it is fixed once at construction.
     */
    public final int variant;
    public final Modifier modifier;
    public final String label;
    public final int changedFlags;
    public final int extraFlags;

    public ModifiedScreenContent(Modifier modifier, String label, int changedFlags, int extraFlags) {
        this.variant = 11;
        this.modifier = modifier;
        this.label = label;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * variant is stored as given, so values outside 0 to 10 behave like the first constructor.
     */
    public ModifiedScreenContent(String label, Modifier modifier, int changedFlags, int extraFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selected = this.variant;
        Composer composer = (Composer) composerArg;
        // The incoming changed value is only cast and dereferenced below. The flags passed on
        // always come from the fields captured at construction.
        Integer changed = (Integer) changedArg;
        switch (selected) {
            case 0:
                changed.getClass();
                InteractiveScreenKt.roleRelationNoticeText(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 1:
                changed.intValue();
                // Variants 1, 7, 8 and the default take the label before the modifier. They
                // receive changedFlags with its lowest bit set, run through updateChangedFlags,
                // which is the bit LazyItemsContent passes to shouldExecute as dirty & 1. The
                // other variants get changedFlags unchanged.
                MemberCharacterStory.MemberCharacterStoryHeader(this.label, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
            case 2:
                changed.getClass();
                MembershipDialogs.TitleRibbon(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 3:
                changed.getClass();
                MembershipOnboardingComponents.updateAutoRenewalHint(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 4:
                changed.getClass();
                MembershipOnboardingComponents.updateOnboardingHeroLayer(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 5:
                changed.getClass();
                SubscriptionExpiryReminderScreenKt.ShowSubscriptionReminderHeroLayer(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 6:
                changed.getClass();
                ArchiveButtons.renderArchiveRowThumbnail(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 7:
                changed.intValue();
                RoleDetailCardCommon.RoleDetailSectionHeader(this.label, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
            case 8:
                changed.intValue();
                RoleDetailCardCommon.RoleDetailCardEmptyHint(this.label, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
            case 9:
                changed.getClass();
                RoleStarDreamComposables.roleStarDreamPanel(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            case 10:
                changed.getClass();
                StarDreamDetailScreenKt.renderDecoratedSectionTitle(this.modifier, this.label, composer, this.changedFlags, this.extraFlags);
                break;
            default:
                changed.intValue();
                // Reached for variant 11 from the first constructor and for any value not listed
                // above, such as a negative variant.
                PageStateViews.PageStateEmpty(this.modifier, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
