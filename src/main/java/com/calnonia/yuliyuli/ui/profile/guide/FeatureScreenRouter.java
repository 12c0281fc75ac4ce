/*
 * Maps a stored integer id to a call to one of thirty composables, so one Function2 class can
 * stand for many composable entry points. Each instance holds an id, which picks the target in
 * invoke's switch. It also holds a changed value, which is handed to that target instead of the
 * value Compose supplies at call time. Ids 0 to 28 each map to one named target. Any other id,
 * including negatives, falls through to the LLM model locked-item preview. invoke returns Unit
 * whatever the target does.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.ui.roledetail.RoleAboutFragmentKt;
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCardCommon;
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailInfoCardKt;
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailNotFoundScreenKt;
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailTitleBarKt;
import com.calnonia.yuliyuli.ui.roledetail.RoleFriendsKt;
import com.calnonia.yuliyuli.ui.roledetail.RoleStarDreamComposables;
import com.calnonia.yuliyuli.ui.roledetail.RoleStarDreamInvitationCardKt;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumScreenKt;
import com.calnonia.yuliyuli.ui.session.SessionScreenKt;
import com.calnonia.yuliyuli.ui.session.group.GroupEditScreenKt;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageScreenKt;
import com.calnonia.yuliyuli.ui.session.widgets.SessionFreshNewsKt;
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogContentKt;
import com.calnonia.yuliyuli.ui.shell.ShellScreenKt;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailScreenKt;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelScreenKt;

// Dispatches to the composable selected by id, passing the stored changed flags.
public final class FeatureScreenRouter implements kotlin.jvm.functions.Function2 {
    /**
     * Selector for the switch in invoke. It is fixed at construction, so an instance renders the
     * same target on every call.
     */
    public final int id;
    /**
     * Changed bitmask forwarded to the target instead of the value passed to invoke. Three targets
     * receive it with its lowest bit set first.
     */
    public final int changed;

    /**
     * Takes changed before id, the reverse of the field order. For example, new
     * FeatureScreenRouter(0, 12) renders the role friends content preview with changed 0, not id
     * 0.
     */
    public FeatureScreenRouter(int changed, int id) {
        this.id = id;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (this.id) {
            case 0:
                // Dereferencing the Integer makes a null second argument throw
                // NullPointerException before anything is drawn; its value is otherwise ignored.
                // Every branch does this, through either getClass or intValue.
                changedValue.getClass();
                ProfileGuideScreenKt.updateProfileEditScreenPreview(composer, this.changed);
                break;
            case 1:
                changedValue.getClass();
                ProfileGuideScreenKt.updateQuestionnaireStepPreview(composer, this.changed);
                break;
            case 2:
                changedValue.getClass();
                RoleAboutFragmentKt.callMomentCommentLineTextPreview(composer, this.changed);
                break;
            case 3:
                changedValue.getClass();
                RoleAboutFragmentKt.callRoleAboutIntroCardVoicePreview(composer, this.changed);
                break;
            case 4:
                changedValue.getClass();
                RoleAboutFragmentKt.callRoleVoicePreviewBubbleLoadingPreview(composer, this.changed);
                break;
            case 5:
                changedValue.getClass();
                RoleAboutFragmentKt.callMomentItemHeaderPreview(composer, this.changed);
                break;
            case 6:
                // Unlike most branches, this one passes updateChangedFlags(changed | 1) rather
                // than the raw value. For example, a stored changed of 0 goes in as
                // updateChangedFlags(1), and a stored 6 as updateChangedFlags(7). Cases 7 and 26
                // apply the same rule.
                changedValue.intValue();
                RoleDetailCardCommon.RoleDetailCardEmptyHintTopSpacer(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 7:
                changedValue.intValue();
                RoleDetailCardCommon.InteractiveEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 8:
                changedValue.getClass();
                RoleDetailInfoCardKt.previewRoleDetailInfoCard(composer, this.changed);
                break;
            case 9:
                changedValue.getClass();
                RoleDetailNotFoundScreenKt.showPreview(composer, this.changed);
                break;
            case 10:
                changedValue.getClass();
                RoleDetailTitleBarKt.previewRoleDetailTitleBar(composer, this.changed);
                break;
            case 11:
                changedValue.getClass();
                RoleFriendsKt.renderRoleFriendsContentEmptyUnlockedPreview(composer, this.changed);
                break;
            case 12:
                changedValue.getClass();
                RoleFriendsKt.renderRoleFriendsContentPreview(composer, this.changed);
                break;
            case 13:
                changedValue.getClass();
                RoleStarDreamComposables.renderPrimaryPreview(composer, this.changed);
                break;
            case 14:
                changedValue.getClass();
                RoleStarDreamComposables.renderSecondaryPreview(composer, this.changed);
                break;
            case 15:
                changedValue.getClass();
                RoleStarDreamInvitationCardKt.invokePreview(composer, this.changed);
                break;
            case 16:
                changedValue.getClass();
                RoleAlbumScreenKt.showGridPreview(composer, this.changed);
                break;
            case 17:
                changedValue.getClass();
                RoleAlbumScreenKt.showEmptyPreview(composer, this.changed);
                break;
            case 18:
                changedValue.getClass();
                SessionScreenKt.renderSessionScreenPreview(composer, this.changed);
                break;
            case 19:
                changedValue.getClass();
                GroupEditScreenKt.showGroupEditScreenPreview(composer, this.changed);
                break;
            case 20:
                changedValue.getClass();
                SysMessageScreenKt.previewSysMessageScreen(composer, this.changed);
                break;
            case 21:
                changedValue.getClass();
                SessionFreshNewsKt.previewFreshMemberRenewHeader(composer, this.changed);
                break;
            case 22:
                changedValue.getClass();
                SessionFreshNewsKt.previewLoadingMore(composer, this.changed);
                break;
            case 23:
                changedValue.getClass();
                SessionFreshNewsKt.previewEmpty(composer, this.changed);
                break;
            case 24:
                changedValue.getClass();
                SessionFreshNewsKt.previewMomentList(composer, this.changed);
                break;
            case 25:
                changedValue.getClass();
                ShellRechargeDialogContentKt.ShowServiceAgreementText(composer, this.changed);
                break;
            case 26:
                changedValue.intValue();
                ShellScreenKt.ShellScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 27:
                changedValue.getClass();
                ShellScreenKt.rerenderServiceAgreementText(composer, this.changed);
                break;
            case 28:
                changedValue.getClass();
                StarDreamDetailScreenKt.renderStarDreamDetailScreenPreview(composer, this.changed);
                break;
            // Catch-all for ids 29 and up and for every negative id. A mistyped id therefore
            // renders this preview instead of failing.
            default:
                changedValue.getClass();
                LLMModelScreenKt.previewLockedItem(composer, this.changed);
                break;
        }
        // Whatever the target returns is discarded; callers only ever see Unit.
        return kotlin.Unit.INSTANCE;
    }
}
