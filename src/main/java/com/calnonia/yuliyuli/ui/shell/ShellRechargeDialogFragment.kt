/*
 * Shows the quick-recharge dialog as Compose content inside a fragment. The content draws the view
 * model's uiState and sends intents back to it. One-off effects from the view model are collected
 * here and turned into toasts, a dismiss, or a store billing flow. Closing from the content also
 * dismisses, with state loss allowed, so it still works after onSaveInstanceState.
 */
package com.calnonia.yuliyuli.ui.shell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.core.billing.BillingRepository
import kotlinx.coroutines.launch

/** Quick shell recharge dialog, opened from the chat and the city when shells run short. */
class ShellRechargeDialogFragment : Hilt_ShellRechargeDialogFragment() {

    /**
     * Must be assigned before a LaunchBillingFlow2 effect arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingRepository: BillingRepository

    val viewModel: ShellRechargeDialogViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.uiState.collectAsState()
                ShellRechargeDialogContent(state, viewModel::handleIntent) { dismissAllowingStateLoss() }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects are collected only while the view is at least STARTED, and collection
                // restarts on each start. Billing runs in its own child coroutine, so further
                // effects are handled while it runs; it is cancelled together with the collector
                // when the view stops.
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is ShowToast -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                        is RechargeUiEvent.ShowToast -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                        is RechargeUiEvent.DismissDialog -> dismissAllowingStateLoss()
                        is LaunchBillingFlow2 -> launch {
                            // In-app product: no offer token, no subscription to replace.
                            billingRepository.launchBillingFlow(requireActivity(), effect.productDetails, "", "", 0)
                        }
                    }
                }
            }
        }
    }
}
