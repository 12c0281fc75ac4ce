/*
 * Decides where the login screen goes once privacy has been checked, starting from flags in
 * userLocalDataSource. If privacy is agreed and the per-user consent cache is not true, it fetches
 * the guide status, may update that cache, then opens the data consent screen or routes by guide
 * status. Every other case falls back to stored guide-progress flags. After a 300 ms pause it
 * shows login, resumes the guide, opens the birthday step or goes to main.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Intent
import com.calnonia.yuliyuli.data.bean.cacheableDataConsentDone
import com.calnonia.yuliyuli.data.bean.shouldShowDataConsent
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.birthday.maxBirthYear
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun LoginActivity.actionAfterPrivacyAgreed() {
    val privacyAgreed = userLocalDataSource.dataConsentDone.first()
    if (privacyAgreed) {
        val cachedDataConsentState = userLocalDataSource.getDataConsentDoneCacheForCurrentUser()
        // A cached true skips the fetch, so guideStatus stays null and control drops to the
        // local-flag path below.
        val guideStatus = if (cachedDataConsentState == true) {
            null
        } else {
            fetchGuideStatusForStartup()
        }
        // A null fetch result also drops to the local-flag path.
        if (guideStatus != null) {
            guideStatus.cacheableDataConsentDone?.let { dataConsentDone ->
                userLocalDataSource.setDataConsentDoneForCurrentUser(dataConsentDone)
            }
            if (guideStatus.shouldShowDataConsent) {
                val dataConsent = fetchDataConsentForStartup()
                // needShow == true opens consent and returns, so guide routing is handed to that
                // screen via GUIDE_STATUS.
                if (dataConsent?.needShow == true) {
                    withContext(Dispatchers.Main) {
                        navigateToDataConsent(
                            nextAction = DataConsentNextAction.GUIDE_STATUS,
                            profileGuideStatus = guideStatus,
                            dataConsent = dataConsent,
                        )
                    }
                    return
                }
                // Only an explicit false marks consent done; a null dataConsent leaves the cache
                // as it was and routing goes on.
                if (dataConsent?.needShow == false) {
                    userLocalDataSource.setDataConsentDoneForCurrentUser(true)
                }
            }
            withContext(Dispatchers.Main) {
                routeByGuideStatusAfterDelay(guideStatus)
            }
            return
        }
    }

    // Short-circuits, so the guide flag is never read when privacy is not agreed.
    val inGuide = privacyAgreed && userLocalDataSource.dataStoreManager
        .getBoolean("profile_guide_in_progress", false)
        .first()
    val profileDone = if (inGuide) {
        userLocalDataSource.dataStoreManager
            .getBoolean("profile_guide_profile_done", true)
            .first()
    } else {
        true
    }
    withContext(Dispatchers.Main) {
        delay(300)
        when {
            !privacyAgreed -> showLoginPage()
            inGuide -> {
                if (profileDone) {
                    startActivity(
                        ProfileGuideActivity.buildIntentForResume(
                            this@actionAfterPrivacyAgreed,
                            true,
                            null,
                            null,
                            null,
                        ),
                    )
                } else {
                    startActivity(
                        Intent(this@actionAfterPrivacyAgreed, ProfileBirthdayActivity::class.java).apply {
                            putExtra("extra_mode_onboarding_gate", true)
                            // The year range runs from a fixed 1964 to maxBirthYear for this
                            // context.
                            putExtra("extra_min_year", 1964)
                            putExtra("extra_max_year", maxBirthYear(this@actionAfterPrivacyAgreed))
                            putExtra("extra_onboarding_direct_to_main_on_finish", true)
                        },
                    )
                }
                // finish() runs only on the guide path, after either intent has been started.
                finish()
            }
            else -> navigateToMain()
        }
    }
}
