/*
 * Turns one MainEvent into a UI action: switching to the city tab, a toast, a dialog, launching
 * membership onboarding, or updating the activity's member and count state and refreshing. Lasting
 * state lives on the activity, such as loadingDialog, which show and hide requests share.
 */
package com.calnonia.yuliyuli.ui.main

import android.content.Intent
import android.os.Looper
import androidx.core.text.buildSpannedString
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.DialogButtonAction
import com.calnonia.yuliyuli.ui.widgets.dialog.DialogRunnable
import com.calnonia.yuliyuli.ui.widgets.dialog.IdentityCardDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.InviteCodeBottomSheetDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.ProgressDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.RecommendCharacterDialog
import app.toast.ToastManager

/**
 * 单个 MainEvent 的处理器。
 */
internal class MainEffectCollector(
    private val activity: MainActivity,
    private val event: MainEvent
) {
    fun handle() {
        // Each branch acts on the activity directly. Dialogs are shown and not kept, except the
        // loading dialog, which is stored so a later hide can find it.
        when (event) {
            is SwitchTabEvent -> activity.selectTab(MainActivity.MainTab.CITY)
            is ShowToastEvent -> showMainToast(event.message)
            is ShowInviteCodeDialog -> InviteCodeBottomSheetDialog(activity, activity.userRepository).show()
            is UpdateRecommendLoadingEvent -> updateLoadingDialog(event.visible)
            is ShowRecommendCharacterDialog -> RecommendCharacterDialog(
                activity,
                activity,
                event.character,
                event.userRepository,
                activity.roleInfoRepository,
                activity.analyticsRepository,
                event.isMember,
                TrialMemberLauncher(activity),
                ChatLauncher(activity),
                MainActionCallback(activity, 2)
            ).show()
            is ShowIdentityCardDialog -> IdentityCardDialog(
                activity,
                activity,
                event.card,
                event.userRepository,
                MainActionCallback(activity, 3)
            ).show()
            is ShowMembershipOnboarding -> activity.membershipLauncher.launch(
                Intent(activity, MembershipOnboardingActivity::class.java).apply {
                    // These extra keys carry the recommended character to
                    // MembershipOnboardingActivity, so they must match the keys that screen reads.
                    putExtra("arg_character_id", event.character.characterId)
                    putExtra("arg_character_name", event.character.characterName)
                    putExtra("arg_avatar", event.character.avatar)
                    putExtra("arg_slogan", event.character.slogan)
                }
            )
            is ShowMembershipSuccessDialog -> {
                // 更新推荐角色信息
                activity.recommendCharacterState.value = event.character

                // A first-time success copies the three counts from the event and marks the member
                // flag before refresh. Otherwise only the recommend dialog flag is set, and the
                // counts and member flag keep their old values.
                if (event.isFirstTime) {
                    // 更新累计统计信息，并标记会员状态，刷新主界面
                    activity.conversationCountState.intValue = event.conversationCount
                    activity.dreamCountState.intValue = event.dreamCount
                    activity.shellCountState.intValue = event.shellCount
                    activity.isMemberState.value = true
                    activity.refresh()
                } else {
                    // 标记推荐角色弹窗状态，刷新主界面
                    activity.recommendDialogState.value = true
                    activity.refresh()
                }
            }
        }
    }

    /**
     * Because the default is false, showMainToast(message) gives a non-short error toast. True
     * gives an info toast and null gives a notice, so a ShowToastEvent always shows as an error.
     */
    private fun showMainToast(message: String, isSuccess: Boolean? = false) {
        when (isSuccess) {
            true -> ToastManager.showInfo(message)
            false -> ToastManager.showError(message, false)
            null -> ToastManager.showNotice(message, true)
        }
    }

    private fun updateLoadingDialog(visible: Boolean) {
        if (visible) {
            // A new ProgressDialog is made only when none is showing, so repeated show events
            // leave one dialog. A stored but already dismissed dialog is replaced.
            if (activity.loadingDialog?.isShowing != true) {
                activity.loadingDialog = ProgressDialog(
                    activity,
                    buildSpannedString { append(activity.getString(StringResources.profile_recommend_character_loading_hint)) },
                    true
                ).apply { show() }
            }
        } else {
            // Hiding when no dialog is stored does nothing.
            activity.loadingDialog?.let { dialog ->
                val dismissAction = DialogButtonAction(dialog, 2)
                // 主线程直接执行，否则投递到对话框的 handler
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    dismissAction.invoke()
                } else {
                    // Off the main thread, the same action is wrapped and posted to the dialog's
                    // handler instead of running directly, so the dismiss happens later.
                    dialog.handler.post(DialogRunnable(dismissAction, 2))
                }
            }
            // The reference is cleared at once, even when the dismiss was only posted, so the next
            // show event builds a fresh dialog.
            activity.loadingDialog = null
        }
    }
}
