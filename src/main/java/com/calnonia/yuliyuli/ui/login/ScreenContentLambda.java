/*
 * Single Function2 class serving many composable lambdas, chosen by variant. Each instance holds
 * two captured arguments plus changed flags. When invoked with a Composer, it casts first and
 * second to the parameter types of the chosen composable and calls it. Variants 4–6, 11–14, 16,
 * 19, 20 and the default pass updateChangedFlags(changedFlags | 1), while the rest pass
 * changedFlags untouched. The int supplied by the caller is never used, and a mismatch between
 * variant and the captured types fails with ClassCastException only at invoke time.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;
import com.calnonia.yuliyuli.data.bean.StarDreamParticipant;
import com.calnonia.yuliyuli.ui.member.MembershipDialogs;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivity;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivityKt;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingRedeemDialogFragmentKt;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingViewModel;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScreenKt;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderState;
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditScreenKt;
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditState;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumScreenKt;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumState;
import com.calnonia.yuliyuli.ui.session.SessionScreenKt;
import com.calnonia.yuliyuli.ui.session.group.GroupEditScreenKt;
import com.calnonia.yuliyuli.ui.session.group.GroupEditState;
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditScreenKt;
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditState;
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsScreenKt;
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsState;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageScreenKt;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageState;
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogContentKt;
import com.calnonia.yuliyuli.ui.shell.ShellState;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailScreenKt;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailState;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelScreenKt;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneScreenKt;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneState;
import app.chat2.GroupChatItem;
import app.chat2.InteractionReminderItem;
import app.chat2.SingleChatItem;
import app.chat2.SystemNotificationItem;
import kotlin.Unit;
import content.ContentHolder;
import content.ContentScope;

public final class ScreenContentLambda implements Function2 {

    /**
     * Selects the target composable; values 0 to 20 have their own case, and any other value falls
     * through to the ContentHolder case.
     */
    public final int variant;
    /**
     * Untyped captured arguments whose real types depend on variant; for example, variant 7 needs
     * a SingleChatItem and a Function0.
     */
    public final Object first;
    public final Object second;
    /**
     * Flags forwarded to the target; some cases forward them as is, and others first set bit 0 and
     * run them through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * General constructor; the third argument is the flags and the fourth is the variant.
     */
    public ScreenContentLambda(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.changedFlags = i;
    }

    /**
     * Fixes variant 3 and stores the Function0 in second and the Function1 in first, which matches
     * the casts in case 3, where second is passed before first.
     */
    public ScreenContentLambda(Function0 function0, Function1 valueCallback2, int i) {
        this.variant = 3;
        this.second = function0;
        this.first = valueCallback2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The caller's boxed int is unboxed only to check its type; case 0 forwards the
                // stored flags untouched to CharacterItem.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                LoginScreenKt.CharacterItem((Character) this.first, (Function0) this.second, composer, this.changedFlags);
                return Unit.INSTANCE;
            // first is the recommended profile character and second its Function0; flags are
            // forwarded untouched.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MembershipDialogs.WelcomeBackDialogContent((ProfileRecommendCharacter) this.first, (Function0) this.second, composer2, this.changedFlags);
                return Unit.INSTANCE;
            // Pairs the onboarding activity with its view model, both supplied through the general
            // constructor.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                MembershipOnboardingActivityKt.MembershipOnboardingAppChanged((MembershipOnboardingActivity) this.first, (MembershipOnboardingViewModel) this.second, composer3, this.changedFlags);
                return Unit.INSTANCE;
            // Reached by the three-argument constructor, and also by the general one when it is
            // given variant 3.
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                MembershipOnboardingRedeemDialogFragmentKt.renderMembershipRedeemForm((Function0) this.second, (Function1) this.first, composer4, this.changedFlags);
                return Unit.INSTANCE;
            // Sets bit 0, the Compose force flag, before updateChangedFlags recomputes the mask;
            // with changedFlags 0 the screen receives updateChangedFlags(1).
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                SubscriptionExpiryReminderScreenKt.SubscriptionExpiryReminderScreen((SubscriptionExpiryReminderState) this.first, (Function1) this.second, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Same forced-flag form as case 4, for the profile name editor with its state and
            // event callback.
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileNameEditScreenKt.ProfileNameEditScreen((ProfileNameEditState) this.first, (Function1) this.second, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                RoleAlbumScreenKt.RoleAlbumScreen((RoleAlbumState) this.first, (Function1) this.second, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Cases 7 to 10 each render one session list entry with its tap Function0 and forward
            // flags untouched.
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionScreenKt.renderSingleChatItem((SingleChatItem) this.first, (Function0) this.second, composer8, this.changedFlags);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionScreenKt.renderInteractionReminderItemView((InteractionReminderItem) this.first, (Function0) this.second, composer9, this.changedFlags);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionScreenKt.renderSystemNotificationItem((SystemNotificationItem) this.first, (Function0) this.second, composer10, this.changedFlags);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionScreenKt.renderGroupChatItem((GroupChatItem) this.first, (Function0) this.second, composer11, this.changedFlags);
                return Unit.INSTANCE;
            // Cases 11 to 14 are full group and system-message screens, each taking a state and a
            // Function1 in the forced-flag form.
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupEditScreenKt.GroupEditScreen((GroupEditState) this.first, (Function1) this.second, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupFieldEditScreenKt.GroupFieldEditScreen((GroupFieldEditState) this.first, (Function1) this.second, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectGroupFriendsScreenKt.SelectGroupFriendsScreen((SelectGroupFriendsState) this.first, (Function1) this.second, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                SysMessageScreenKt.SysMessageScreen((SysMessageState) this.first, (Function1) this.second, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Takes the shell state and a Function1 but, unlike the screens around it, forwards
            // flags untouched.
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).getClass();
                ShellRechargeDialogContentKt.ShowRechargeOptionRow((ShellState) this.first, (Function1) this.second, composer16, this.changedFlags);
                return Unit.INSTANCE;
            // StarDreamDetailScreen uses the forced-flag form like the other full screens.
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                StarDreamDetailScreenKt.StarDreamDetailScreen((StarDreamDetailState) this.first, (Function1) this.second, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Both captured values must be Strings here; no callback is involved.
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).getClass();
                StarDreamDetailScreenKt.renderSceneOverviewCard((String) this.first, (String) this.second, composer18, this.changedFlags);
                return Unit.INSTANCE;
            // first is a StarDreamParticipant and second its Function0; flags are forwarded
            // untouched.
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).getClass();
                StarDreamDetailScreenKt.renderCharacterRow((StarDreamParticipant) this.first, (Function0) this.second, composer19, this.changedFlags);
                return Unit.INSTANCE;
            // Cases 19 and 20 follow the state plus Function1 screen form with forced flags.
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                LLMModelScreenKt.LLMModelScreen((LLMModelState) this.first, (Function1) this.second, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                StarDreamSceneScreenKt.StarDreamSceneScreen((StarDreamSceneState) this.first, (Function1) this.second, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Any variant outside 0 to 20 lands here: first must be a ContentHolder, whose
            // Content$foundation is called with second as its ContentScope.
            default:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ContentHolder) this.first).Content$foundation((ContentScope) this.second, composer22, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
