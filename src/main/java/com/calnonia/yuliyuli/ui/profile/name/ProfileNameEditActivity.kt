/*
 * Hosts the name-editing screen. It reads a starting name, length limits, optional text overrides
 * and an archive flag from the launching Intent, and sends them to ProfileNameEditViewModel once
 * as an Init intent. It then renders the view model's state with Compose and routes every UI
 * intent back to handleIntent. One-off effects are collected while the activity is started. An
 * effect either shows an error toast, returns RESULT_OK with the nickname and an echoed
 * pass-through id, or returns RESULT_CANCELED; the last two also finish the activity.
 */
package com.calnonia.yuliyuli.ui.profile.name

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.toast.ToastManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileNameEditActivity : Hilt_ProfileNameEditActivity() {
    /**
     * Obtained through viewModels(), so the same instance outlives configuration changes and keeps
     * its state across recreation.
     */
    val viewModel: ProfileNameEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted each time the activity returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowToastEvent -> {
                            ToastManager.showError(effect.content, shortDuration = false)
                        }
                        is FinishWithNickname -> {
                            Intent().apply {
                                putExtra(EXTRA_RESULT_NICKNAME, effect.nickname)
                                // Here intent resolves to the activity's launching Intent, not the
                                // result being built. The caller's id is copied back only when
                                // present, so the caller can tell which request this result
                                // answers.
                                intent.getStringExtra(EXTRA_PASS_THROUGH_ID)?.let {
                                    putExtra(EXTRA_RESULT_PASS_THROUGH_ID, it)
                                }
                            }.also { setResult(RESULT_OK, it) }
                            finish()
                        }
                        CancelEdit -> {
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                    }
                }
            }
        }

        // Init is sent only on first creation. After recreation, the retained view model is not
        // initialised again from the launch extras.
        if (savedInstanceState == null) {
            val initialNickname = intent.getStringExtra(EXTRA_INITIAL_NICKNAME).orEmpty()
            // Missing extras fall back to 10 and 1. Smaller values are raised to 1, so a max of 0
            // becomes 1.
            val maxLength = intent.getIntExtra(EXTRA_MAX_LENGTH, 10).coerceAtLeast(1)
            val minLength = intent.getIntExtra(EXTRA_MIN_LENGTH, 1).coerceAtLeast(1)
            // A missing or blank override becomes null, meaning no override.
            val toolbarTitleOverride = intent.getStringExtra(EXTRA_TOOLBAR_TITLE).orEmpty().ifBlank { null }
            val inputHintOverride = intent.getStringExtra(EXTRA_INPUT_HINT).orEmpty().ifBlank { null }
            val saveButtonLabelOverride = intent.getStringExtra(EXTRA_SAVE_BUTTON_LABEL).orEmpty().ifBlank { null }
            val isArchiveRename = intent.getBooleanExtra(EXTRA_IS_ARCHIVE_RENAME, false)
            viewModel.handleIntent(
                Init(
                    nickname = initialNickname,
                    maxLength = maxLength,
                    minLength = minLength,
                    toolbarTitleOverride = toolbarTitleOverride,
                    inputHintOverride = inputHintOverride,
                    saveButtonLabelOverride = saveButtonLabelOverride,
                    isArchiveRename = isArchiveRename
                )
            )
        }

        setContent {
            val state by viewModel.state.collectAsState()
            ProfileNameEditScreen(
                state = state,
                onIntent = viewModel::handleIntent
            )
        }
    }

    companion object {
        const val EXTRA_INITIAL_NICKNAME: String = "extra_initial_nickname"
        const val EXTRA_TOOLBAR_TITLE: String = "extra_toolbar_title"
        const val EXTRA_INPUT_HINT: String = "extra_input_hint"
        const val EXTRA_SAVE_BUTTON_LABEL: String = "extra_save_button_label"
        const val EXTRA_MAX_LENGTH: String = "extra_max_length"
        const val EXTRA_MIN_LENGTH: String = "extra_min_length"
        const val EXTRA_PASS_THROUGH_ID: String = "extra_pass_through_id"
        const val EXTRA_RESULT_NICKNAME: String = "extra_result_nickname"
        const val EXTRA_RESULT_PASS_THROUGH_ID: String = "extra_result_pass_through_id"
        const val EXTRA_IS_ARCHIVE_RENAME: String = "extra_is_archive_rename"
    }
}
