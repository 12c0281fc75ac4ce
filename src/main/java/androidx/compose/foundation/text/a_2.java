/*
 * Wraps one deferred composable call in a Function2 that takes a Composer and an Integer, so the
 * call can be replayed later with the arguments captured now. The kind in a picks which of
 * seventeen target functions invoke runs. Kinds 0 to 15 take a Modifier from b plus the ints c and
 * d. The String constructor sets kind 16, which falls to the default branch and passes c, a String
 * from b, the composer and d to BenefitRow2. The Integer argument is checked, but its value never
 * reaches a target.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.city.planet.PlanetScreenKt;
import com.calnonia.yuliyuli.ui.mine.components.DiscoverListItemsKt;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumScreenKt;
import com.calnonia.yuliyuli.ui.session.SessionScreenKt;

public final class a_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Branch selector read by invoke. The Modifier constructor may pass any value, but only 0 to
     * 15 reach a branch that reads b as a Modifier; any other value reaches the default branch,
     * which casts b to String.
     */
    public final int a;
    /**
     * Holds a Modifier for kinds 0 to 15 or a String for the default branch. invoke casts it
     * according to a, so the constructor used must match the kind.
     */
    public final Object b;
    /**
     * Most targets get c and d as their third and fourth arguments. Kinds 8, 9 and 15 first pass c
     * through updateChangedFlags with bit 0 set, and the default branch passes c first and d last.
     */
    public final int c;
    public final int d;

    /**
     * The argument order differs from the field order: the first int goes to c, the second to d
     * and the third to a. For example, new a_2(0, 0, 8, m) replays LoadingMoreItem(m, composer,
     * updateChangedFlags(1), 0).
     */
    public a_2(int flags, int otherFlags, int kind, Modifier modifier) {
        this.a = kind;
        this.b = modifier;
        this.c = flags;
        this.d = otherFlags;
    }

    /**
     * Fixes the kind at 16, which has no case of its own, so invoke takes the default branch and
     * calls BenefitRow2(c, text, composer, d).
     */
    public a_2(int flags, String text, int otherFlags) {
        this.a = 16;
        this.c = flags;
        this.b = text;
        this.d = otherFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each case casts b and the composer, then checks the Integer argument: getClass or
        // intValue throws on null, and the cast throws on a non-Integer, though the value is then
        // discarded.
        switch (a) {
            case 0: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    f_2.c(modifier, composer2, this.c, this.d);
                    break;
                }
            case 1: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    PlanetScreenKt.CurrentLocationTitleEntry(modifier, composer2, this.c, this.d);
                    break;
                }
            case 2: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.member.TrialMemberScreenKt.trialMemberFallback(modifier, composer2, this.c, this.d);
                    break;
                }
            case 3: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.member.TrialMemberScreenKt.trialMemberLoading(modifier, composer2, this.c, this.d);
                    break;
                }
            case 4: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingComponents.updateSkewedPurpleBackdrop(modifier, composer2, this.c, this.d);
                    break;
                }
            case 5: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingComponents.updateExistingMemberDivider(modifier, composer2, this.c, this.d);
                    break;
                }
            case 6: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScreenKt.ShowSkewedPurpleBackdrop(modifier, composer2, this.c, this.d);
                    break;
                }
            case 7: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerUi.renderArchiveCopyLoadingIcon(modifier, composer2, this.c, this.d);
                    break;
                }
            case 8: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).intValue();
                    // Unlike most kinds, this one ORs 1 into c and passes the result through
                    // updateChangedFlags before the call.
                    DiscoverListItemsKt.LoadingMoreItem(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.c | 1), this.d);
                    break;
                }
            case 9: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).intValue();
                    // Same flag handling as kind 8: with c = 4, the target gets
                    // updateChangedFlags(5).
                    DiscoverListItemsKt.NoMoreDataItem(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.c | 1), this.d);
                    break;
                }
            case 10: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreenKt.updatePlaceholderStep(modifier, composer2, this.c, this.d);
                    break;
                }
            case 11: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreenKt.updateProfileLogo(modifier, composer2, this.c, this.d);
                    break;
                }
            case 12: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    com.calnonia.yuliyuli.ui.roledetail.RoleStarDreamComposables.RoleStarDreamSection(modifier, composer2, this.c, this.d);
                    break;
                }
            case 13: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    RoleAlbumScreenKt.showEmptyState(modifier, composer2, this.c, this.d);
                    break;
                }
            case 14: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    SessionScreenKt.renderSessionPublishFreshButton(modifier, composer2, this.c, this.d);
                    break;
                }
            case 15: {
                    Modifier modifier = (Modifier) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).intValue();
                    // Third kind with this flag handling, matching kinds 8 and 9; the other
                    // Modifier kinds hand c over unchanged.
                    com.calnonia.yuliyuli.ui.widgets.view.PageStateWidgetsKt.PageStateLoading(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.c | 1), this.d);
                    break;
                }
            default: {
                    // Reached by kind 16 from the String constructor and by any kind outside 0 to
                    // 16. The String cast fails if b came from the Modifier constructor.
                    String text = (String) this.b;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    // The argument order here differs from the Modifier kinds: c comes first, then
                    // the text and the composer, with d last.
                    com.calnonia.yuliyuli.ui.member.MembershipDialogs.BenefitRow2(this.c, text, composer2, this.d);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
