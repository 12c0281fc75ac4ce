/*
 * Hosts the profile edit screen: Compose renders the view model's state and sends user intents
 * back to it, while a lifecycle-bound collector turns the view model's one-off effects into
 * toasts, a loading dialog, finishing, or opening the nickname editor. Nickname edits return
 * through nameEditLauncher and go back to the view model as NicknameChanged. Birthday picker
 * results go to ProfileEditResultHandler. The loading dialog is the only mutable state the
 * activity keeps; effects create and dismiss it, and onDestroy clears it.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.helper.AppUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.toast.ToastManager

@AndroidEntryPoint
class ProfileEditActivity : Hilt_ProfileEditActivity() {

    val viewModel by viewModels<ProfileEditViewModel>()
    private val nameEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty string, so the view model still receives
            // NicknameChanged("") rather than a null.
            val nickname = result.data?.getStringExtra(ProfileNameEditActivity.EXTRA_RESULT_NICKNAME).orEmpty()
            viewModel.handleIntent(NicknameChanged(nickname))
        }
    }
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are handed on; a cancelled picker leaves the profile
            // untouched.
            ProfileEditResultHandler(this, 1).onActivityResult(result)
        }
    }
    private var dialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects are collected only while the activity is at least STARTED, and
                // collectLatest cancels handling of an earlier effect if a newer one arrives
                // first.
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowToastString -> ToastManager.showNotice(effect.content, true)
                        is UpdateLoadingDialogVisible -> {
                            if (effect.visible) {
                                // A dialog that is already showing is kept, so repeated
                                // visible=true effects do not stack dialogs; a hidden or missing
                                // one is replaced with a fresh dialog.
                                if (dialog == null || dialog?.isShowing == false) {
                                    dialog?.dismiss()
                                    dialog = null
                                    dialog = AppUtils.showLoadingDialog(this@ProfileEditActivity)
                                }
                            } else {
                                dialog?.dismiss()
                                dialog = null
                            }
                        }

                        is CloseProfileEdit -> finish()
                        is AssistantMessageHolder -> {
                            val intent = Intent(
                                this@ProfileEditActivity,
                                ProfileNameEditActivity::class.java
                            ).apply {
                                // A null or blank nickname adds no extra, so the editor opens with
                                // no initial value.
                                if (!effect.nickname.isNullOrBlank()) {
                                    putExtra(
                                        "extra_initial_nickname",
                                        effect.nickname
                                    )
                                }
                            }

                            nameEditLauncher.launch(intent)
                        }
                    }
                }
            }
        }

        setContent {
            val state by viewModel.state.collectAsState()
            ProfileEditScreen(
                state = state,
                onIntent = viewModel::handleIntent,
                onOpenBirthdayPicker = {
                    resultLauncher.launch(
                        AppUtils.createProfileBirthdayIntent(this@ProfileEditActivity, state.birthYear, state.birthMonth, state.birthDay)
                    )
                }
            )
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps a still-visible loading dialog from outliving the activity's
        // window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    companion object {
        const val defaultId: Int = 0
    }
}
