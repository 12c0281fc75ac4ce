/*
 * Hosts the shell screen. Compose draws the view model's uiState, and a coroutine tied to the
 * activity's lifecycle collects one-off effects. Each effect becomes an activity action:
 * finishing, opening the statement page in WebViewActivity, showing a notice, or starting a
 * billing flow.
 */
package com.calnonia.yuliyuli.ui.shell

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.toast.ToastManager
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShellActivity : Hilt_ShellActivity() {

    val viewModel: ShellViewModel by viewModels()

    @Inject
    lateinit var billingRepository: BillingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // restarts it on the next start, so no effect is handled while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is FinishShell -> finish()
                        is OpenStatementPage -> {
                            val intent = Intent(this@ShellActivity, WebViewActivity::class.java)
                            // Without a debug config the test page is opened.
                            val url = if (ChatAction.debugManager?.isUseTestEnvironment() ?: true) {
                                "https://test.h5.shell.example/xfe-statement"
                            } else {
                                "https://h5.shell.example/xfe-statement"
                            }
                            intent.putExtra("extra_url", url)
                            startActivity(intent)
                        }
                        is ShowToastEvent -> {
                            ToastManager.showNotice(effect.message, true)
                        }
                        is LaunchBillingFlow -> {
                            // This launch uses the repeatOnLifecycle scope, not collectLatest's,
                            // so a newer effect does not cancel the billing call. Leaving the
                            // STARTED state does cancel it.
                            launch {
                                val billingResult = billingRepository.launchBillingFlow(this@ShellActivity, effect.productDetails, "", "", 0)
                                // Only a response code other than 0 shows a failure notice, and a
                                // successful launch shows nothing here.
                                if (billingResult.responseCode != 0) {
                                    ToastManager.showNotice("启动支付失败", true)
                                }
                            }
                        }
                    }
                }
            }
        }

        setContent {
            // The State object itself is handed on, not its current value, so the composable reads
            // the latest value each time it recomposes.
            val state = viewModel.uiState.collectAsState()
            ShellActivityOnCreateContent(this@ShellActivity, state).invoke()
        }
    }
}
