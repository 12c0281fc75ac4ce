/*
 * Decides whether the user must accept a data consent and then routes to the next screen. onCreate
 * takes the consent from a JSON extra, or fetches it by store country when that extra is missing
 * or unreadable. The Compose screen reads the two state holders and calls back to close, agree or
 * reload. Once consent is recorded in UserLocalDataSourceImpl, continueAfterConsent picks a route
 * from the next-action extra: the main screen, a guide status from another extra, or locally
 * stored guide flags. Each route ends by starting a screen and finishing this one.
 */
package com.calnonia.yuliyuli.ui.profile.consent

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.data.bean.DataConsentRsp
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.ui.login.DataConsentNextAction
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.birthday.maxBirthYear
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class DataConsentActivity : Hilt_DataConsentActivity() {
    /**
     * Hilt fills these injected fields during super.onCreate, so they can only be used after that
     * call.
     */
    @Inject lateinit var json: Json
    @Inject lateinit var userLocalDataSource: UserLocalDataSourceImpl
    @Inject lateinit var userRepository: UserRepositoryImpl
    @Inject lateinit var billingRepository: BillingRepository

    /**
     * Compose state, so setting it from the fetch coroutine recomposes the screen with the new
     * consent.
     */
    private val consentState = mutableStateOf<DataConsentRsp?>(null)
    /**
     * Cleared when a fetch starts and set to true when the fetch fails or its response cannot be
     * used.
     */
    private val loading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A malformed JSON extra yields null rather than throwing, and is treated the same as a
        // missing one.
        val consent = intent.getStringExtra("extra_data_consent_json")?.let {
            runCatching {
                json.decodeFromString<DataConsentRsp>(it)
            }.getOrNull()
        }
        // Set before setContent so the first composition already shows a consent passed in by the
        // caller.
        consentState.value = consent
        setContent {
            DataConsentScreen(
                consentState.value,
                loading.value,
                ::closeApp,
                ::agreeDataConsent,
                ::loadDataConsent,
            )
        }
        if (consent == null) {
            // Only fetches when the caller gave no usable consent.
            loadDataConsent()
        }
    }

    // Shows the consent screen when the server asks for it; otherwise records consent and moves on.
    private fun loadDataConsent() {
        lifecycleScope.launch {
            loading.value = false
            val country = billingRepository.getStoreCountryCode()
            // Takes only the first emission of the repository flow.
            val result = userRepository.getDataConsent(country).first()
            if (result.isFailure) {
                loading.value = true
                return@launch
            }
            val rsp = result.getOrThrow()
            val data = rsp.data
            if (rsp.isSuccess && data != null && data.needShow) {
                consentState.value = data
            } else if (!rsp.isSuccess || data == null || data.needShow) {
                loading.value = true
            } else {
                // Consent is stored as done even though the user never saw the screen, because the
                // server did not ask for it.
                userLocalDataSource.setDataConsentDoneForCurrentUser(true)
                continueAfterConsent()
            }
        }
    }

    /** Agreeing records the consent for the current user, so the screen is not shown again. */
    private fun agreeDataConsent() {
        lifecycleScope.launch {
            userLocalDataSource.setDataConsentDoneForCurrentUser(true)
            continueAfterConsent()
        }
    }

    private fun continueAfterConsent() {
        val rawNextAction = intent.getStringExtra("extra_data_consent_next_action")
        // valueOf throws on null (mapped to an empty string) or an unknown name, so both fall back
        // to LOCAL_STARTUP.
        val nextAction = runCatching {
            DataConsentNextAction.valueOf(rawNextAction ?: "")
        }.getOrDefault(DataConsentNextAction.LOCAL_STARTUP)
        when (nextAction) {
            DataConsentNextAction.MAIN -> startMain()
            DataConsentNextAction.GUIDE_STATUS -> {
                val guideStatusJson = intent.getStringExtra("extra_data_consent_guide_status_json")
                val guideStatus = guideStatusJson
                    ?.let { runCatching { json.decodeFromString<ProfileGuideStatusRsp>(it) }.getOrNull() }
                if (guideStatus == null) {
                    // A missing or unreadable guide status falls back to the locally stored flags.
                    routeByLocalStartupState()
                } else {
                    routeByGuideStatusFromExtra(guideStatus, guideStatusJson)
                }
            }
            DataConsentNextAction.LOCAL_STARTUP -> routeByLocalStartupState()
        }
    }

    private fun routeByGuideStatusFromExtra(guideStatus: ProfileGuideStatusRsp, guideStatusJson: String?) {
        lifecycleScope.launch {
            // The profile flag is stored first so later local routing sees the same state as this
            // extra.
            userLocalDataSource.setProfileGuideProfileDone(guideStatus.profileDone)
            if (guideStatus.profileDone && guideStatus.questionnaireDone) {
                userLocalDataSource.setProfileGuideInProgress(false)
                startMain()
            } else {
                userLocalDataSource.setProfileGuideInProgress(true)
                if (guideStatus.profileDone) {
                    // Profile done but questionnaire not: the guide resumes with the decoded
                    // status.
                    startActivity(ProfileGuideActivity.createIntent(this@DataConsentActivity, json, guideStatus))
                    finish()
                } else {
                    // Profile not done: the birthday screen gets the raw JSON so it can pass the
                    // status on.
                    startBirthday(guideStatusJson)
                }
            }
        }
    }

    private fun routeByLocalStartupState() {
        lifecycleScope.launch {
            // Both false and null (no cached value) send the user back to login in a fresh task.
            if (userLocalDataSource.getDataConsentDoneCacheForCurrentUser() != true) {
                startActivity(Intent(this@DataConsentActivity, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
                overridePendingTransition(0, 0)
                finish()
                return@launch
            }
            val localGuideInProgress = userLocalDataSource.dataStoreManager
                .getBoolean("profile_guide_in_progress", false)
                .first()
            // The profile flag is read only while a guide is in progress; otherwise true is used
            // and never affects the outcome.
            val localGuideProfileDone = if (localGuideInProgress) {
                userLocalDataSource.dataStoreManager
                    .getBoolean("profile_guide_profile_done", true)
                    .first()
            } else {
                true
            }
            when {
                // No guide in progress goes to main. In progress with profile done resumes the
                // guide. In progress with profile not done opens the birthday screen.
                !localGuideInProgress -> startMain()
                localGuideProfileDone -> {
                    startActivity(ProfileGuideActivity.buildIntentForResume(this@DataConsentActivity, true, null, null, null))
                    finish()
                }
                else -> startBirthday(null)
            }
        }
    }

    private fun startBirthday(guideStatusJson: String?) {
        val intent = Intent(this, ProfileBirthdayActivity::class.java)
        intent.putExtra("extra_mode_onboarding_gate", true)
        intent.putExtra("extra_min_year", 1964)
        // The year range is a fixed minimum plus a maximum computed by maxBirthYear for this
        // context.
        intent.putExtra("extra_max_year", maxBirthYear(this))
        intent.putExtra("extra_onboarding_direct_to_main_on_finish", true)
        // Blank or null JSON is left out, so the birthday screen receives no status extra.
        if (!guideStatusJson.isNullOrBlank()) {
            intent.putExtra("extra_onboarding_guide_status_json", guideStatusJson)
        }
        startActivity(intent)
        finish()
    }

    // Opens the main screen, passing on a deep link and any "url" extras from the launching intent.
    private fun startMain() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            mainIntent.action = Intent.ACTION_VIEW
            mainIntent.data = intent.data
        }
        val extras = intent.extras
        // When a "url" key is present, every extra from the launching intent is copied, not only
        // that key.
        if (extras != null && extras.containsKey("url")) {
            mainIntent.putExtras(extras)
        }
        startActivity(mainIntent)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun closeApp() {
        // Finishes this activity and the ones below it in the task that share its affinity.
        finishAffinity()
    }
}
