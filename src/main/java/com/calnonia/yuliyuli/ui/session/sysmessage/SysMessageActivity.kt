/*
 * Hosts the system-message screen. It collects the view model's uiState into Compose and maps each
 * SysMessageUiIntent from the screen to a view-model call or to finishing the activity.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.theme.XinYuTheme

/** System messages of the message tab. */
class SysMessageActivity : Hilt_SysMessageActivity() {

    /**
     * Created on first access and scoped to the activity, so it outlives configuration changes.
     */
    @JvmField
    val viewModel: Lazy<SysMessageViewModel> = viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent {
            val state by viewModel.value.uiState.collectAsState()
            XinYuTheme { SysMessageScreen(state, ::onIntent) }
        }
    }

    /**
     * Every LoadStatement goes to onRetry, whatever its isRefresh value.
     */
    private fun onIntent(intent: SysMessageUiIntent) {
        val vm = viewModel.value
        when (intent) {
            // The view model loads the first page when it is created.
            SysMessageUiIntent.OpenStatementPage -> Unit
            SysMessageUiIntent.LoadMore -> vm.onLoadOlder()
            SysMessageUiIntent.NavigateBack -> finish()
            is SysMessageUiIntent.LoadStatement -> vm.onRetry()
        }
    }
}
