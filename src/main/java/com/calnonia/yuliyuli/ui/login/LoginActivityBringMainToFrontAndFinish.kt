/*
 * Brings an existing session back to the front. Unless the per-user consent cache is true, it
 * refreshes guide status first and may open the data consent screen and return early. Otherwise it
 * reads the stored guide-in-progress flag. On the main thread it then reorders
 * ProfileGuideActivity or MainActivity to the front and finishes.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Intent
import com.calnonia.yuliyuli.data.bean.cacheableDataConsentDone
import com.calnonia.yuliyuli.data.bean.shouldShowDataConsent
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun LoginActivity.bringMainToFrontAndFinish() {
    val cachedDataConsentState = userLocalDataSource.getDataConsentDoneCacheForCurrentUser()
    // A null cache counts as not done, so the fetch runs; a null guideStatus skips consent
    // handling and still routes below.
    if (cachedDataConsentState != true) {
        val guideStatus = fetchGuideStatusForStartup()
        if (guideStatus != null) {
            guideStatus.cacheableDataConsentDone?.let { dataConsentDone ->
                userLocalDataSource.setDataConsentDoneForCurrentUser(dataConsentDone)
            }
            if (guideStatus.shouldShowDataConsent) {
                val dataConsent = fetchDataConsentForStartup()
                // Returning here means neither target is started and finish() below is not
                // reached.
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
                if (dataConsent?.needShow == false) {
                    userLocalDataSource.setDataConsentDoneForCurrentUser(true)
                }
            }
        }
    }
    // Unlike actionAfterPrivacyAgreed, this does not check privacy consent and ignores
    // profile_guide_profile_done.
    val inGuide = userLocalDataSource.dataStoreManager
        .getBoolean("profile_guide_in_progress", false)
        .first()
    withContext(Dispatchers.Main) {
        if (inGuide) {
            startActivity(
                Intent(this@bringMainToFrontAndFinish, ProfileGuideActivity::class.java).apply {
                    // REORDER_TO_FRONT brings an existing instance of the activity forward.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                },
            )
        } else {
            val intent = Intent(this@bringMainToFrontAndFinish, MainActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            // Only the main intent goes through copyUrlExtras; the guide intent has no such call.
            this@bringMainToFrontAndFinish.copyUrlExtras(intent)
            startActivity(intent)
        }
        finish()
    }
}
