/*
 * Hosts the profile guide screen and turns one-off effects from ProfileGuideViewModel into Android
 * actions such as toasts, the nickname editor, the invite-code sheet and finishing. Two
 * STARTED-scoped collectors run side by side: one handles effects, and the other shows or hides a
 * blocking LoadingDialog from uiState. On first creation, the launch extras are decoded and passed
 * to the view model's bootstrap before the Compose content is set. Results from the nickname
 * editor and the nested guide come back through launchers registered when the activity is built.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.InviteCodeBottomSheetDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.toast.ToastManager

/**
 * Onboarding activity for the profile guide flow.
 *
 * This Activity focuses on the Compose wiring, one-off effect handling, and optional loading dialog ownership while
 * the guide logic lives in [ProfileGuideViewModel]. The guide can receive backend progress JSON or optional birthday
 * prefills from the caller, and return through either an activity result or a direct handoff to [MainActivity]
 * depending on the launch mode.
 */
@AndroidEntryPoint
class ProfileGuideActivity : Hilt_ProfileGuideActivity() {

    /**
     * Public so ProfileGuideContent can read uiState and forward intents to onIntent.
     */
    val viewModel: ProfileGuideViewModel by viewModels()

    /**
     * Hilt fills this during super.onCreate, so it is only safe to use after that call.
     */
    @Inject
    lateinit var json: Json

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val nicknameLauncher = registerForActivityResult(StartActivityForResult(), ::onNicknameResult)

    private val guideLauncher = registerForActivityResult(StartActivityForResult(), ::onGuideFinished)

    /** The birthday picker; its result sets the guide's birthday (PaymentMethod kind 1). */
    val birthdayLauncher = registerForActivityResult(StartActivityForResult(), PaymentMethod(this, 1))

    /**
     * Created on the first blocking load and reused after that; onDestroy clears it.
     */
    internal var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Listen for UI effects
        lifecycleScope.launch {
            // Collection stops when the activity goes below STARTED and restarts on return, so no
            // effects are handled while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowToastRes -> {
                            val msg = getString(effect.messageResId)
                            // success is a three-way flag: true shows an info toast, false shows
                            // an error, and null shows a notice.
                            when (effect.success) {
                                true -> ToastManager.showInfo(msg)
                                false -> ToastManager.showError(msg, false)
                                null -> ToastManager.showNotice(msg, true)
                            }
                        }

                        is ShowToastString -> {
                            val msg = effect.content
                            when (effect.success) {
                                true -> ToastManager.showInfo(msg)
                                false -> ToastManager.showError(msg, false)
                                null -> ToastManager.showNotice(msg, true)
                            }
                        }

                        is Finish -> {
                            // In direct mode, CLEAR_TASK makes MainActivity the only activity in a
                            // new task. Otherwise the recommend-character flag goes back to the
                            // caller as the result.
                            if (intent.getBooleanExtra("extra_direct_to_main_on_finish", false)) {
                                val requestGuideRecommendCharacter = effect.requestGuideRecommendCharacter
                                val mainIntent = Intent(this@ProfileGuideActivity, MainActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    // The extra is added only when the flag is true, so a false
                                    // flag leaves the MainActivity intent without it.
                                    if (requestGuideRecommendCharacter) {
                                        putExtra("extra_post_guide_request_recommend_character", true)
                                    }
                                }
                                startActivity(mainIntent)
                                finish()
                            } else {
                                val result = Intent().apply {
                                    putExtra(
                                        "extra_result_request_guide_recommend_character",
                                        effect.requestGuideRecommendCharacter
                                    )
                                }
                                setResult(RESULT_OK, result)
                                finish()
                            }
                        }

                        is AssistantMessageHolder -> {
                            val nickname = effect.nickname
                            val nameIntent = Intent(this@ProfileGuideActivity, ProfileNameEditActivity::class.java)
                            // A null or blank nickname opens the editor with no initial value.
                            if (!nickname.isNullOrBlank()) {
                                nameIntent.putExtra("extra_initial_nickname", nickname)
                            }
                            nicknameLauncher.launch(nameIntent)
                        }

                        is GuideSignal -> {
                            // Each GuideSignal builds a new sheet, so two signals show two sheets.
                            InviteCodeBottomSheetDialog(
                                this@ProfileGuideActivity, viewModel.userRepository
                            ) .show()
                        }
                    }
                }
            }
        }
        
        // Listen for loading state
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Because of map and distinctUntilChanged, only changes of isBlockingLoading reach
                // the dialog, not every state update.
                viewModel.uiState
                    .map { it.isBlockingLoading }
                    .distinctUntilChanged()
                    .collect { loading ->
                        if (loading) {
                            if (loadingDialog == null) {
                                loadingDialog = LoadingDialog(this@ProfileGuideActivity, "", false)
                            }
                            loadingDialog?.show()
                        } else {
                            loadingDialog?.dismiss()
                        }
                    }
            }
        }

        // Bootstrapping only runs on first creation; on recreation the retained view model keeps
        // its existing state.
        if (savedInstanceState == null) {
            val guideStatusJson = intent.getStringExtra("extra_profile_guide_status_json")
            // If the extra is missing or the JSON fails to decode, initialStatus is null instead
            // of crashing.
            val initialStatus = guideStatusJson?.let { raw ->
                runCatching { json.decodeFromString(ProfileGuideStatusRsp.serializer(), raw) }.getOrNull()
            }
            // Int.MIN_VALUE marks an absent prefill extra
            val prefillYear = intent
                .getIntExtra("extra_prefill_birth_year", Int.MIN_VALUE)
                .takeIf { it != Int.MIN_VALUE }
            // For example, a missing month extra returns Int.MIN_VALUE, which becomes null, while
            // month 7 passes through as 7. A caller therefore cannot send Int.MIN_VALUE as a real
            // value.
            val prefillMonth = intent
                .getIntExtra("extra_prefill_birth_month", Int.MIN_VALUE)
                .takeIf { it != Int.MIN_VALUE }
            val prefillDay = intent
                .getIntExtra("extra_prefill_birth_day", Int.MIN_VALUE)
                .takeIf { it != Int.MIN_VALUE }
            viewModel.bootstrapFromActivity(
                initialStatus = initialStatus,
                prefillYear = prefillYear,
                prefillMonth = prefillMonth,
                prefillDay = prefillDay
            )
        }

        setContent {
            ProfileGuideContent(activity = this)
        }
    }

    /**
     * A cancelled edit, or a result without the nickname extra, leaves the guide state unchanged.
     */
    private fun onNicknameResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val nickname = result.data?.getStringExtra(ProfileNameEditActivity.EXTRA_RESULT_NICKNAME) ?: return
        viewModel.onIntent(NicknameChanged(nickname))
    }

    private fun onGuideFinished(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        // If the nested result has no data, the flag defaults to false.
        val requestGuideRecommendCharacter = result.data
            ?.getBooleanExtra("extra_result_request_guide_recommend_character", false)
            ?: false
        // The flag is passed on under the same key this activity uses for its own results, so
        // callers read both paths the same way.
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(
                    "extra_result_request_guide_recommend_character",
                    requestGuideRecommendCharacter
                )
            }
        )
        finish()
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog that is still showing from leaking its window once the
        // activity is gone.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    companion object {
        /** Opens the guide where the local state left it; year/month/day prefill the birthday. */
        fun buildIntentForResume(context: Context, directToMainOnFinish: Boolean, year: Int?, month: Int?, day: Int?): Intent =
            Intent(context, ProfileGuideActivity::class.java).apply {
                putExtra("extra_direct_to_main_on_finish", directToMainOnFinish)
                if (year != null) putExtra("extra_prefill_birth_year", year)
                if (month != null) putExtra("extra_prefill_birth_month", month)
                if (day != null) putExtra("extra_prefill_birth_day", day)
            }

        /** Opens the guide with the server's guide status; its callers finish, so the finished guide opens main itself. */
        fun createIntent(context: Context, json: Json, status: ProfileGuideStatusRsp): Intent =
            Intent(context, ProfileGuideActivity::class.java)
                .putExtra("extra_profile_guide_status_json", json.encodeToString(ProfileGuideStatusRsp.serializer(), status))
                .putExtra("extra_direct_to_main_on_finish", true)
    }
}
