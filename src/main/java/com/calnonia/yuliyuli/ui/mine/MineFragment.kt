/*
 * Hosts the Mine tab as a Compose view with a settings drawer layered over the main screen, driven
 * by two view models scoped to this fragment. Each view model exposes a state flow, which is
 * collected into composition, and an effect flow, which is collected in onViewCreated. UI events
 * go to the view models as intents, and their effects come back here as toasts, activity launches,
 * dialogs or writes to MainActivity's state. The drawer's open flag lives in MineState, so closing
 * the drawer and resuming the fragment both send MineIntent.CloseScreenEffect. Effects are only
 * collected while the view lifecycle is at least STARTED.
 */
package com.calnonia.yuliyuli.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.ui.debug.DebugActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivity
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderDialogFragment
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScenario
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.ConfirmDialog
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerActivity
import com.calnonia.yuliyuli.ui.mine.about.AboutActivity
import com.calnonia.yuliyuli.ui.mine.setting.DeleteAccount
import com.calnonia.yuliyuli.ui.mine.setting.JumpToWeb
import com.calnonia.yuliyuli.ui.mine.setting.LogoutEvent
import com.calnonia.yuliyuli.ui.mine.setting.NavigateToAbout
import com.calnonia.yuliyuli.ui.mine.setting.OpenDebugPage
import com.calnonia.yuliyuli.ui.mine.setting.ShowDeleteAccountDialog
import com.calnonia.yuliyuli.ui.mine.setting.ShowToast as SettingShowToast
import com.calnonia.yuliyuli.ui.mine.setting.SettingScreen
import com.calnonia.yuliyuli.ui.mine.setting.SettingState
import com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditActivity
import com.calnonia.yuliyuli.ui.shell.ShellActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injection needs this annotation together with the Hilt_MineFragment superclass, and the
 * view models below are created through it.
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and survive
     * configuration changes with it; they are not the activity's instances.
     */
    private val viewModel: MineViewModel by viewModels()
    /**
     * Settings keeps its own state and effect stream apart from MineViewModel; only the drawer's
     * open flag comes from MineState.
     */
    private val settingViewModel: SettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the view detaches, so each new view from onCreateView gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // collectAsState recomposes the content whenever either StateFlow emits, so
            // MineFragmentContent always receives the latest snapshot of both states.
            val state by viewModel.state.collectAsState()
            val settingState by settingViewModel.state.collectAsState()

            MineFragmentContent(state, settingState)
        }
    }

    @Composable
    private fun MineFragmentContent(
        state: MineState,
        settingState: SettingState
    ) {
        // Box draws its children in declaration order, so the settings drawer is drawn over
        // MeScreen when it is open.
        Box(modifier = Modifier.fillMaxSize()) {
            MeScreen(
                state = state,
                onIntent = viewModel::handleIntent
            )
            // Opening is driven by MineState rather than SettingState, and dismissing sends
            // CloseScreenEffect to MineViewModel instead of settingViewModel, because the open
            // flag is read from MineState.
            SettingScreen(
                isOpen = state.isSettingsDrawerVisible,
                state = settingState,
                onIntent = settingViewModel::handleIntent,
                onDismiss = { viewModel.handleIntent(MineIntent.CloseScreenEffect) }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the same intent as the drawer's dismiss callback, so returning to this fragment
        // from any launched activity takes the same path as a manual dismiss.
        viewModel.handleIntent(MineIntent.CloseScreenEffect)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 1. 将协程的生命周期绑定到 View "也就是View存在期间持续收集" 的生命周期上
        // 2. 使用 Lifecycle.repeatOnLifecycle 来确保只在 STARTED 状态时收集（避免后台消耗资源）
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both child collectors when the view drops below STARTED
            // and relaunches them on the next start; whether effects emitted while stopped are
            // seen later depends on how the effect flows buffer them.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 收集Mine的模块副作用
                launch {
                    // collectLatest would cancel handling of an earlier effect if a new one
                    // arrived, but no branch here suspends, so each effect is handled to the end
                    // before the next.
                    viewModel.effect.collectLatest { effect ->
                        when (effect) {
                            is ShowToast -> {
                                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                            }

                            is NavigateToWeb -> {
                                // The URL goes under the "extra_url" key, which the settings
                                // branch below also uses; WebViewActivity must read that same key.
                                startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("extra_url", effect.url))
                            }

                            is NavigateToShellEvent -> {
                                // 通过 Intent 指定当前的 Fragment 跳转到ShellActivity界面
                                startActivity(Intent(requireContext(), ShellActivity::class.java))
                            }

                            is NavigateToProfileEdit -> {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        ProfileEditActivity::class.java
                                    )
                                )
                            }

                            is NavigateToArchiveManager -> {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        ArchiveManagerActivity::class.java
                                    )
                                )
                            }

                            is ShowSubscriptionReminderTest -> {
                                // Shows the reminder dialog with fixed arguments for the
                                // EXPIRING_IN_3_DAYS scenario, with days = 3 matching it. The two
                                // unnamed arguments must stay in their parameters' declared
                                // positions, because Kotlin only allows mixing positional and
                                // named arguments when each argument sits at its own position.
                                SubscriptionExpiryReminderDialogFragment.show(
                                    parentFragmentManager,
                                    scenario = SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS,
                                    roleName = "江野",
                                    "",
                                    "",
                                    count = 0,
                                    days = 3
                                )
                            }

                            is NavigateToMembershipOnboarding -> {
                                // 启动会员引导页
                                val character: ProfileRecommendCharacter = defaultRecommendCharacter()
                                // Each field of the default character travels as a separate
                                // string-keyed extra, and the keys must match what
                                // MembershipOnboardingActivity reads.
                                val intent = Intent(requireContext(), MembershipOnboardingActivity::class.java)
                                intent.putExtra("arg_character_id", character.characterId)
                                intent.putExtra("arg_character_name", character.characterName)
                                intent.putExtra("arg_avatar", character.avatar)
                                intent.putExtra("arg_slogan", character.slogan)
                                startActivity(intent)
                            }

                            is NavigateToStartDiagnosisEffect -> {
                                // 获取 MainActivity 的基础观察者并手动更新值
                                (requireActivity() as? MainActivity)?.apply {
                                    // 1. 设置推荐角色
                                    recommendCharacterState.value = defaultRecommendCharacter()

                                    // 2. 显示开始诊断
                                    showStartDiagnosis.value = true

                                    // 3. 调用 refresh 刷新界面
                                    refresh()
                                }
                            }

                            is NavigateToDiagnosisResultEffect -> {
                                // 用固定的诊断数值显示诊断结果
                                (requireActivity() as? MainActivity)?.apply {
                                    // Fixed values are written into MainActivity's observable
                                    // holders before showDiagnosisResult is set, so the result
                                    // view already has its score, level and percent when it
                                    // appears, and refresh() runs last. The as? cast makes both
                                    // diagnosis branches do nothing when the host is not
                                    // MainActivity.
                                    recommendCharacterState.value = defaultRecommendCharacter()
                                    diagnosisScore.intValue = 200
                                    diagnosisLevel.intValue = 10
                                    diagnosisPercent.intValue = 50
                                    showDiagnosisResult.value = true
                                    refresh()
                                }
                            }
                        }
                    }
                }
                // 收集设置的模块副作用
                launch {
                    // Runs in parallel with the Mine collector inside the same repeatOnLifecycle
                    // block, so both streams start and stop together.
                    settingViewModel.effect.collectLatest { effect ->
                        when (effect) {
                            is SettingShowToast -> {
                                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                            }
                            is JumpToWeb -> {
                                // Uses the same "extra_url" key as the NavigateToWeb branch above.
                                startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("extra_url", effect.url))
                            }
                            is NavigateToAbout -> {
                                startActivity(Intent(requireContext(), AboutActivity::class.java))
                            }
                            is LogoutEvent -> {
                                // Logout only starts LoginActivity; neither this fragment nor its
                                // host activity is finished here.
                                LoginActivity.start(requireContext())
                            }
                            is ShowDeleteAccountDialog -> {
                                // The dialog's text depends on hasShellBalance. With a balance it
                                // shows a balance warning, a description and the rethink cancel
                                // label. Without one it shows the plain delete message, no
                                // description and the generic cancel label.
                                ConfirmDialog(
                                    context = requireContext(),
                                    title = getString(R.string.setting_delete_account_title),
                                    warningText = if (effect.hasShellBalance) {
                                        // Server copy wins only when it is present and not blank.
                                        // A null copy, a null field or a blank value all fall back
                                        // to the string resource; for example, shellBalanceWarning
                                        // = "  " fails takeIf and yields
                                        // setting_delete_account_shell_balance_warning.
                                        effect.copy?.shellBalanceWarning
                                            ?.takeIf { it.isNotBlank() }
                                            ?: getString(R.string.setting_delete_account_shell_balance_warning)
                                    } else {
                                        // Same fallback rule as the balance warning, applied to
                                        // deleteMessage with setting_delete_account_message as the
                                        // default.
                                        effect.copy?.deleteMessage
                                            ?.takeIf { it.isNotBlank() }
                                            ?: getString(R.string.setting_delete_account_message)
                                    },
                                    descText = if (effect.hasShellBalance) {
                                        // The description only exists in the balance case, and it
                                        // follows the same non-blank-or-resource fallback.
                                        effect.copy?.shellBalanceDesc
                                            ?.takeIf { it.isNotBlank() }
                                            ?: getString(R.string.setting_delete_account_shell_balance_desc)
                                    } else {
                                        null
                                    },
                                    cancelText = if (effect.hasShellBalance) {
                                        getString(R.string.setting_delete_account_rethink)
                                    } else {
                                        getString(R.string.chat_leave_invitation_cancel)
                                    },
                                    okText = getString(R.string.setting_delete_account_confirm),
                                    destructive = true,
                                ).apply {
                                    // Only the confirm path is wired. Confirming hands the
                                    // deletion to settingViewModel as a DeleteAccount intent, and
                                    // the callback is set before show() so it is in place when the
                                    // dialog appears.
                                    callback = { settingViewModel.handleIntent(DeleteAccount) }
                                    show()
                                }
                            }
                            is OpenDebugPage -> {
                                // This settings effect also sends an intent to MineViewModel
                                // before launching DebugActivity, so here the fragment connects
                                // the two view models.
                                viewModel.handleIntent(MineIntent.DisplayShareToast)
                                startActivity(Intent(requireContext(), DebugActivity::class.java))
                            }
                        }
                    }
                }
            }
        }
    }
}
