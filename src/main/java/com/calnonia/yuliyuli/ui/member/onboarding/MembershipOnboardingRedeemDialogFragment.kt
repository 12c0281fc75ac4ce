/*
 * Bottom-sheet dialog hosting a Compose card-redeem form. Submitting a code calls redeemMemberCard
 * and takes the first emission. On success it reports through the static onRedeemResult callback,
 * forwards a RedeemSucceeded intent to the host onboarding activity's view model, and dismisses.
 * Failures only show an error toast and leave the sheet open for another try. The redeemSucceeded
 * flag and the clearing of the callback together ensure that a success or a cancel is reported at
 * most once per callback assignment.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.toast.ToastManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 输入卡密 DialogFragment（BottomSheetDialogFragment + ComposeView 模式）。
 *
 * # Hilt
 * 注入 UserRepository 走 redeemMemberCard 接口。
 */
@AndroidEntryPoint
class MembershipOnboardingRedeemDialogFragment : Hilt_MembershipOnboardingRedeemDialogFragment() {

    /**
     * The callback is static, so it outlives any one fragment instance; the caller assigns it
     * before showing the sheet. It is set back to null after a success or a cancel, but not after
     * a failed attempt.
     */
    companion object {
        /**
         * 一次性结果回调：
         * - 成功：(true, null, memberDays)
         * - 用户取消（点 Outside / 返回关闭）：(false, "canceled", null)
         */
        var onRedeemResult: ((Boolean, String?, Int?) -> Unit)? = null
    }

    override fun getTheme(): Int = R.style.Theme_XinyuPro_BottomSheetDialog

    @Inject
    lateinit var userRepository: UserRepositoryImpl

    /** 兑换成功后置 true，之后 onCancel 不再回调"取消"。 */
    private var redeemSucceeded: Boolean = false

    /**
     * 用户主动关闭（点 Outside / 返回键），通知调用方"取消"。
     * 成功完成通过 onRedeemResult 回调。
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for a back press or an outside touch; the form's onClose calls dismiss(),
        // which does not route through here.
        if (!redeemSucceeded) {
            onRedeemResult?.invoke(false, "canceled", null)
            onRedeemResult = null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes an outside touch cancel the dialog, which reaches onCancel.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setContent {
                MembershipRedeemForm(
                    onClose = { dismiss() },
                    onSubmit = { code -> submitCodeRequest(code) }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The behavior is adjusted in onStart, when the dialog and its sheet already exist.
        // skipCollapsed makes hiding go straight from expanded to hidden.
        if (dialog is BottomSheetDialog) {
            val bottomSheetBehavior = dialog.behavior
            // 跳过折叠态并直接展开
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.apply {
                    skipCollapsed = true
                    state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // 键盘弹出时调整窗口大小
        dialog?.window?.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    internal fun submitCodeRequest(code: String) {
        // lifecycleScope cancels an in-flight request when the fragment is destroyed.
        lifecycleScope.launch {
            // Flow.first() 拿结果
            val result = userRepository.redeemMemberCard(code).first()
            result
                .onSuccess { response ->
                    when {
                        // A successful Result only means that the call returned;
                        // response.isSuccess() separates a redeemed card from a business-level
                        // rejection.
                        response.isSuccess() -> {
                            // Set before dismissal so that a later onCancel does not also report a
                            // cancel.
                            redeemSucceeded = true
                            val resp = response.data
                            // memberDays is null when the response carries no data.
                            val memberDays: Int? = resp?.memberDays
                            // 成功回调（含 memberDays）
                            onRedeemResult?.invoke(true, null, memberDays)
                            onRedeemResult = null
                            // 通知 Onboarding VM 兑换成功
                            val activity = requireActivity() as? OnboardingTag
                            if (activity != null) {
                                (activity as MembershipOnboardingActivity).viewModel.handleIntent(
                                    RedeemSucceeded(
                                        grantedMemberDays = memberDays,
                                        firstOpen = resp?.firstOpen,
                                        conversationCount = resp?.status?.remainingConversationCount,
                                        dreamCount = resp?.status?.remainingStarDreamFreeCount
                                    )
                                )
                            }
                            // 关闭 dialog
                            dismissAllowingStateLoss()
                        }
                        else -> {
                            // 失败 Toast：按服务端文案映射本地提示
                            val rawMsg = response.message
                            // The first matching rule wins, and matches ignore case. For example,
                            // a message containing both "format" and "expired" shows the format
                            // error, and "Card already used" shows the used error. An unrecognized
                            // message is shown as received.
                            val errMsg = when {
                                rawMsg.isNullOrBlank() -> getString(R.string.request_failed_toast)
                                rawMsg.contains("格式", ignoreCase = true) || rawMsg.contains("format", ignoreCase = true) -> getString(R.string.new_user_membership_card_format_error)
                                rawMsg.contains("过期", ignoreCase = true) || rawMsg.contains("expir", ignoreCase = true) -> getString(R.string.new_user_membership_redeem_err_expired)
                                rawMsg.contains("已用", ignoreCase = true) || rawMsg.contains("已使用", ignoreCase = true) || rawMsg.contains("used", ignoreCase = true) -> getString(R.string.new_user_membership_redeem_err_used)
                                rawMsg.contains("无效", ignoreCase = true) || rawMsg.contains("invalid", ignoreCase = true) -> getString(R.string.new_user_membership_redeem_err_invalid)
                                else -> rawMsg
                            }
                            // Failure leaves the dialog open and onRedeemResult untouched, so the
                            // user can resubmit.
                            ToastManager.showError(errMsg, false)
                        }
                    }
                }
                .onFailure { throwable ->
                    val errMsg = throwable.message ?: getString(R.string.request_failed_toast)
                    // Network or parsing exceptions show their own message, falling back to the
                    // generic failure text when it is null.
                    ToastManager.showError(errMsg, false)
                }
        }
    }
}
