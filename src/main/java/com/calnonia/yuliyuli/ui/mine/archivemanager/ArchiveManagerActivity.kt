/*
 * Hosts the archive manager screen. Compose draws the view model's state and sends user intents
 * back to it, and one-off effects from viewModel.effect drive navigation, toasts, the loading
 * dialog and the rename editor. Renaming is a round trip: a LaunchRenameEditor effect starts
 * ProfileNameEditActivity for a result. The returned nickname and pass-through id then reach the
 * view model as a RenameArchiveResult.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.helper.AppUtils

@AndroidEntryPoint
class ArchiveManagerActivity : Hilt_ArchiveManagerActivity() {

    private val viewModel: ArchiveManagerViewModel by viewModels()
    /**
     * Holds the dialog now on screen, or null. It is cleared on every dismiss so that a later show
     * creates a fresh one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Registered as a field initializer so that it exists before the activity reaches STARTED,
     * which the activity result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing nickname or archive id ends the callback without telling the view model.
            // Results other than RESULT_OK are ignored as well.
            val nickname = result.data?.getStringExtra(ProfileNameEditActivity.EXTRA_RESULT_NICKNAME)
                ?: return@registerForActivityResult
            val archiveID = result.data?.getStringExtra(ProfileNameEditActivity.EXTRA_RESULT_PASS_THROUGH_ID)
                ?: return@registerForActivityResult
            viewModel.handleIntent(
                RenameArchiveResult(
                    archiveId = archiveID,
                    newTitle = nickname
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts
        // it when the activity is started again, so no effect is handled while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest would cancel an unfinished handler when the next effect arrives,
                // but every branch here is synchronous, so each one runs to completion.
                viewModel.effect.collectLatest { event ->
                    when (event) {
                        is NavigateBackAction -> finish()
                        is NavigateToMainCityTabAction -> {
                            val intent = Intent(this@ArchiveManagerActivity, MainActivity::class.java)
                            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the
                            // task and closes the activities above it. The tab is passed by its
                            // enum name, and finish then closes this screen too.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("extra_switch_tab", MainActivity.MainTab.CITY.name)
                            startActivity(intent)
                            finish()
                        }

                        is ShowToast -> {
                            Toast.makeText(
                                this@ArchiveManagerActivity,
                                event.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        is LaunchRenameEditor -> {
                            val intent = Intent(
                                this@ArchiveManagerActivity,
                                ProfileNameEditActivity::class.java
                            )
                            // The archive id rides along as a pass-through value, which the result
                            // callback reads back to know which archive to rename. The editor is
                            // given length limits of 1 to 12.
                            intent.putExtra("extra_initial_nickname", event.currentTitle)
                            intent.putExtra("extra_pass_through_id", event.archiveId)
                            intent.putExtra("extra_max_length", 12)
                            intent.putExtra("extra_min_length", 1)
                            intent.putExtra(
                                "extra_toolbar_title",
                                this@ArchiveManagerActivity.getString(R.string.archive_more_rename)
                            )
                            intent.putExtra(
                                "extra_input_hint",
                                this@ArchiveManagerActivity.getString(R.string.archive_rename_hint)
                            )
                            intent.putExtra(
                                "extra_save_button_label",
                                this@ArchiveManagerActivity.getString(R.string.profile_edit_save)
                            )
                            intent.putExtra("extra_is_archive_rename", true)
                            activityResultLauncher.launch(intent)
                        }

                        is UpdateLoadingDialogVisibleAction -> {
                            if (event.visible) {
                                // Shows a dialog only when none is held or the held one is no
                                // longer showing. A stale reference is dismissed and dropped
                                // first, so repeated visible events while a dialog is showing do
                                // nothing.
                                if (loadingDialog == null || loadingDialog?.isShowing == false) {
                                    loadingDialog?.dismiss()
                                    loadingDialog = null
                                    loadingDialog = AppUtils.showLoadingDialog(this@ArchiveManagerActivity)
                                }
                            } else {
                                loadingDialog?.dismiss()
                                loadingDialog = null
                            }
                        }
                    }
                }
            }
        }
        setContent {
            // collectAsState recomposes the screen on each new state, and intents go straight to
            // handleIntent.
            val state by viewModel.state.collectAsState()
            ArchiveManagerScreen(
                state = state,
                onIntent = viewModel::handleIntent
            )
        }
    }

    /**
     * Dismisses any dialog still open so that its window does not outlive the activity.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}
