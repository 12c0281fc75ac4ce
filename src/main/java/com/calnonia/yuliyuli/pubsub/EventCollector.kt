/*
 * Routes values from several flows to the handler chosen by branch. The branch number is fixed at
 * construction, and emit casts both subject and value to the types that handler expects, so a
 * wrong pairing fails with a cast error. Branches 0 to 7 each serve one owner: restarting the
 * pub/sub watchdog, updating chronicle, avatar and system-message state, or showing and clearing
 * loading dialogs. Any other number is treated as an invite code submission result.
 */
package com.calnonia.yuliyuli.pubsub

import app.helper.AppUtils
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.event.AppForegroundStatusChanged
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.data.bean.InviteCodeConsumeRsp
import com.calnonia.yuliyuli.pubsub.model.bean.content.SystemNotificationSignalContent
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleViewModel
import com.calnonia.yuliyuli.data.bean.ChronicleItem
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.city.tab.CityFragment
import com.calnonia.yuliyuli.ui.profile.edit.ShowToastString as ProfileEditToast
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditViewModel
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.profile.guide.ShowToastString as ProfileGuideToast
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideViewModel
import com.calnonia.yuliyuli.ui.session.group.GroupEditActivity
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageViewModel
import com.calnonia.yuliyuli.ui.widgets.dialog.InviteCodeBottomSheetDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.ProgressDialog
import kotlinx.coroutines.flow.FlowCollector
import app.util.Utils as ResourceHelper
import app.toast.ToastManager

/**
 * subject is the owner of the handler that branch selects, and both stay fixed for the collector's
 * lifetime.
 */
internal class EventCollector(
    private val subject: Any,
    private val branch: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val event = value as AppForegroundStatusChanged
                // Only a switch into the foreground starts the watchdog; a switch to the
                // background does nothing here.
                if (!event.isForeground) return
                LogTagPubSub.debug("检测到应用回到前台，尝试启动轮询", true)
                val self = subject as PubSubManager
                self.startWatchDog()
            }
            1 -> {
                val result = value as Result<ApiResponse<List<*>>>
                val self = subject as ChronicleViewModel
                // At most one of the two blocks below runs for a given value, because
                // exceptionOrNull is null whenever isSuccess is true.
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    if (response.isSuccess()) {
                        // Null data counts as an empty list, so a successful response with no data
                        // shows EMPTY; selectedIndex is reset to 0 on every successful load.
                        val list = response.data ?: emptyList<Any?>()
                        self.setState { copy(pageState = if (list.isEmpty()) PageState.EMPTY else PageState.SUCCESS, books = list as List<ChronicleItem>, selectedIndex = 0) }
                    } else {
                        // A failure reported by the server shows EMPTY rather than ERROR, with the
                        // server message or the default hint.
                        val message = response.message
                            ?: ResourceHelper.getString(R.string.page_state_default_error_hint)
                        self.setState { copy(pageState = PageState.EMPTY, errorHint = message) }
                    }
                }
                // A failed Result shows ERROR, with the exception message or the default hint.
                result.exceptionOrNull()?.let { error ->
                    val message = error.message ?: ResourceHelper.getString(R.string.page_state_default_error_hint)
                    self.setState { copy(pageState = PageState.ERROR, errorHint = message) }
                }
            }
            2 -> {
                val pair = value as Pair<*, *>
                val self = subject as CityFragment
                // first is the loading dialog text and second the progress dialog text; null for
                // either closes that dialog.
                val loadingText = pair.first as String?
                val pendingText = pair.second as String?
                if (loadingText != null) {
                    // The old dialog is dismissed before a new one is made, so at most one loading
                    // dialog stays open. A blank text falls back to the default entering message,
                    // so an empty string shows R.string.chat_private_chat_entering.
                    self.loadingDialog?.dismiss()
                    self.loadingDialog = null
                    self.loadingDialog = AppUtils.showLoadingDialog(
                        self.requireContext(),
                        loadingText.takeIf { it.isNotBlank() }
                            ?: self.getString(R.string.chat_private_chat_entering)
                    )
                } else {
                    self.loadingDialog?.dismiss()
                    self.loadingDialog = null
                }
                if (pendingText != null) {
                    // The previous progress dialog is dismissed first, so each non-null text
                    // replaces it rather than stacking a second one.
                    self.dismissPendingDialog()
                    self.pendingDialog = ProgressDialog(self.requireContext(), pendingText, false).also { it.show() }
                } else {
                    self.dismissPendingDialog()
                }
            }
            3 -> {
                val result = value as Result<ApiResponse<Boolean>>
                val self = subject as ProfileEditViewModel
                val error = result.exceptionOrNull()
                if (error == null) {
                    val apiResponse = result.getOrThrow()
                    // Success also requires non-null data, whose toString becomes the uploaded
                    // avatar URL; the upload spinner ends.
                    if (apiResponse.isSuccess() && apiResponse.data != null) {
                        self.setState {
                            copy(
                                isAvatarUploading = false,
                                avatar = apiResponse.data.toString()
                            )
                        }
                        self.sendEvent(ProfileEditToast(ResourceHelper.getString(R.string.profile_avatar_upload_succeed)))
                    } else {
                        // A failed response, or one without data, still ends the spinner and
                        // toasts the server message or a fixed failure text.
                        self.setState { copy(isAvatarUploading = false) }
                        self.sendEvent(ProfileEditToast(apiResponse.message ?: "头像上传失败"))
                    }
                } else {
                    // For a failed Result, the toast puts the fixed failure text before the
                    // exception message, or before an unknown-error text when there is no message.
                    self.setState { copy(isAvatarUploading = false) }
                    self.sendEvent(ProfileEditToast("头像上传失败：" + (error.message ?: "未知错误")))
                }
            }
            4 -> {
                val loading = value as Boolean
                val activity = subject as ProfileGuideActivity
                if (loading) {
                    // A new dialog is made only when none is showing, so repeated true values keep
                    // the current one; a dialog that exists but is hidden is dismissed and
                    // replaced.
                    if (activity.loadingDialog?.isShowing != true) {
                        activity.loadingDialog?.dismiss()
                        activity.loadingDialog = null
                        activity.loadingDialog = AppUtils.showLoadingDialog(activity)
                    }
                } else {
                    activity.loadingDialog?.dismiss()
                    activity.loadingDialog = null
                }
            }
            // Same steps as branch 3, but for the profile guide: isProfileUpdateLoading is
            // cleared, and each toast carries a null second argument.
            5 -> {
                val result = value as Result<ApiResponse<Boolean>>
                val viewModel = subject as ProfileGuideViewModel
                val error = result.exceptionOrNull()
                if (error == null) {
                    val apiResponse = result.getOrThrow()
                    if (apiResponse.isSuccess() && apiResponse.data != null) {
                        viewModel.setState {
                            copy(
                                isProfileUpdateLoading = false,
                                avatar = apiResponse.data.toString()
                            )
                        }
                        viewModel.sendEvent(ProfileGuideToast(ResourceHelper.getString(R.string.profile_avatar_upload_succeed), null))
                    } else {
                        viewModel.setState { copy(isProfileUpdateLoading = false) }
                        viewModel.sendEvent(ProfileGuideToast(apiResponse.message ?: "头像上传失败", null))
                    }
                } else {
                    viewModel.setState { copy(isProfileUpdateLoading = false) }
                    viewModel.sendEvent(ProfileGuideToast("头像上传失败：" + (error.message ?: "未知错误"), null))
                }
            }
            6 -> {
                val loading = value as Boolean
                val self = subject as GroupEditActivity
                if (loading) {
                    // Only a null field leads to a new dialog, and isShowing is not checked; false
                    // clears the field so the next true shows a fresh dialog.
                    if (self.loadingDialog == null) {
                        self.loadingDialog = AppUtils.showLoadingDialog(self)
                    }
                } else {
                    self.loadingDialog?.dismiss()
                    self.loadingDialog = null
                }
            }
            7 -> {
                val signal = value as SystemNotificationSignalContent?
                val viewModel = subject as SysMessageViewModel
                // A null signal does nothing.
                if (signal != null) {
                    // 首屏历史尚未加载成功时只记录日志，不拉增量
                    if (!viewModel.acceptSysMsgSignalUpdates.get()) {
                        viewModel.logger.debug("系统通知信号 messageId=${signal.messageId} 已入队，待首屏历史成功后再拉增量", true)
                        return
                    }
                    viewModel.logger.info("系统通知信号 messageId=${signal.messageId}，触发 getNewMessages 增量", true)
                    // The signal is reset to null before fetchAndMergeNewMessages runs.
                    viewModel.messageRepository.mutableSystemNotificationSignal.value = null
                    viewModel.fetchAndMergeNewMessages()
                }
            }
            else -> {
                // Every branch other than 0 to 7 lands here, so any other number must come with an
                // InviteCodeBottomSheetDialog and an invite consume result.
                val self = subject as InviteCodeBottomSheetDialog
                val result = value as Result<ApiResponse<InviteCodeConsumeRsp>>
                val throwable = result.exceptionOrNull()
                // submitting is cleared on both the failure path and the response path.
                if (throwable !== null) {
                    self.submitting = false
                    self.setErrorVisible(true)
                } else {
                    val api = result.getOrThrow()
                    self.submitting = false
                    val isSuccess = api.isSuccess()
                    val msg = api.message
                    // The error view shows exactly when the response is not successful. On success
                    // the dialog closes and the reward message is toasted only when it is
                    // non-blank; on failure the server message is toasted only when it is
                    // non-blank.
                    self.setErrorVisible(!isSuccess)
                    if (api.isSuccess()) {
                        self.dismiss()
                        val rewardMsg = api.data?.inviteRewardMsg
                        if (!rewardMsg.isNullOrBlank()) {
                            ToastManager.showInfo(rewardMsg, true)
                        }
                    } else if (!msg.isNullOrBlank()) {
                        ToastManager.showInfo(msg, true)
                    }
                }
            }
        }
    }
}
