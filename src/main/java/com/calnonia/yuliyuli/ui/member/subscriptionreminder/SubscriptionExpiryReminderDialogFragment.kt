/*
 * Shows the subscription expiry reminder as a full-screen dialog whose Compose content is driven
 * by a view model. show() packs the arguments into a bundle, and onCreateView passes that bundle
 * to the view model as an initialize intent. The screen renders the collected state and sends user
 * intents back through handleIntent. One-shot effects, collected only while the view is started,
 * either dismiss the dialog or open a web page and then dismiss it.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.StyleRes
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubscriptionExpiryReminderDialogFragment : Hilt_SubscriptionExpiryReminderDialogFragment() {
    /**
     * Scoped to this fragment, so the Compose screen and the effect collector share one instance
     * and it outlives configuration changes.
     */
    private val viewModel by viewModels<SubscriptionExpiryReminderViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with this theme, plus the window layout set in onStart, makes the dialog
        // cover the whole screen.
        setStyle(STYLE_NORMAL, StyleRes.Theme_SubscriptionExpiryReminderDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so a recreated view sends the initialize intent again with
        // the same bundle; requireArguments throws if the fragment was built without show().
        viewModel.handleIntent(SubscriptionExpiryReminderInitialize(requireArguments()))
        return ComposeView(requireContext()).also { view ->
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            view.setContent {
                val state by viewModel.state.collectAsState()
                SubscriptionExpiryReminderScreen(state, viewModel::handleIntent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; when dialog is null nothing is
        // resized.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on the next start, so
            // no effect is handled while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest {
                    when (it) {
                        // Allowing state loss keeps dismissal from throwing if the state was
                        // already saved.
                        SubscriptionExpiryReminderDismiss -> dismissAllowingStateLoss()

                        is SubscriptionExpiryReminderOpenUrl -> {
                            // Without a usable URL, fall back to the membership page of the current server
                            val targetUrl = it.url
                                ?.trim()
                                ?.takeIf { url -> url.isNotBlank() }
                                ?: if (ChatAction.debugManager?.isUseTestEnvironment() ?: true) {
                                    "http://test.h5.member.example/xfe-member?_fullscreen=1"
                                } else {
                                    "https://h5.member.example/xfe-member?_fullscreen=1"
                                }
                            // A url of "  " trims to blank and takes the fallback, and a null
                            // ChatAction.debugManager selects the test-environment address.
                            startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("extra_url", targetUrl))
                            // Dismissing after the launch means returning from the web page does
                            // not show the reminder again.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 显示订阅到期提醒；参数键与 SubscriptionExpiryReminderInitialize 读取的一致
         */
        fun show(
            fragmentManager: FragmentManager,
            scenario: SubscriptionExpiryReminderScenario,
            roleName: String,
            avatarUrl: String,
            heroUrl: String,
            count: Int,
            days: Int,
        ) {
            // Each call adds a new instance under the same tag, with no check for an existing one.
            SubscriptionExpiryReminderDialogFragment().apply {
                arguments = Bundle().apply {
                    // The scenario travels as its enum name string, since the bundle stores it as
                    // text.
                    putString("subscription_reminder_scenario", scenario.name)
                    putString("subscription_reminder_role_name", roleName)
                    putString("subscription_reminder_avatar_url", avatarUrl)
                    putString("subscription_reminder_hero_url", heroUrl)
                    putInt("subscription_reminder_count", count)
                    putInt("subscription_reminder_days", days)
                }
            }.show(fragmentManager, "SubscriptionExpiryReminder")
        }
    }
}
