/*
 * Shows the birthday picker in one of two modes, chosen by an intent extra. In the onboarding gate
 * the age check happens on save and going back leads to login; in edit mode the picker itself is
 * capped. onCreate reads the extras, takes today's date from NtpTimeManager, and works out the
 * year range. It then passes BirthdayPickerCallback as the save action to ProfileBirthdayScreen.
 * activityResultLauncher carries the result of the follow-up ProfileGuideActivity back through
 * ActivityResultHandler.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.StringResources
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileBirthdayActivity : Hilt_ProfileBirthdayActivity() {

    @Inject
    lateinit var ntpTimeManager: NtpTimeManager

    @Inject
    lateinit var userLocalDataSource: UserLocalDataSourceImpl

    /**
     * This is a property initializer, so registration happens before the activity starts, which
     * registerForActivityResult requires. BirthdayPickerCallback launches through it.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        
        val isOnboardingGate = intent.getBooleanExtra("extra_mode_onboarding_gate", false)
        val onboardingStatusJson = intent.getStringExtra("extra_onboarding_guide_status_json")
        val directToMainOnFinish = intent.getBooleanExtra("extra_onboarding_direct_to_main_on_finish", false)

        if (isOnboardingGate) {
            // Registered only in onboarding mode and tied to this activity's lifecycle.
            val backCallback = BirthdayBackCallback(true)
            onBackPressedDispatcher.addCallback(this, backCallback)
        }

        // Today is NtpTimeManager's current time converted to a date in the system time zone.
        val today = Instant.ofEpochMilli(ntpTimeManager.currentTimeMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        
        // Edit mode caps selectable dates at 18 years before today. Onboarding allows any date up
        // to today and leaves the age check to BirthdayPickerCallback.
        val maxSelectableDate = if (isOnboardingGate) {
            today
        } else {
            today.minusYears(18)
        }
        
        val minYear = intent.getIntExtra("extra_min_year", 1964)
        val intentMaxYear = intent.getIntExtra("extra_max_year", maxSelectableDate.year)
        // Example: with a cap year of 2006 and an extra_max_year of 2010, the max is 2006. If
        // minYear were 2008, the max would be raised to 2008 so the range is never empty.
        val effectiveMaxYear = min(intentMaxYear, maxSelectableDate.year).coerceAtLeast(minYear)

        // Int.MIN_VALUE marks a missing extra and is turned into null before it reaches
        // ProfileBirthdayScreen.
        val initialYear = intent.getIntExtra("extra_initial_year", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
        val initialMonth = intent.getIntExtra("extra_initial_month", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
        val initialDay = intent.getIntExtra("extra_initial_day", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }

        // Kotlin form of ProfileBirthdayRootContent / SurfaceContent / Content (compiled Compose Java).
        setContent {
            if (isOnboardingGate) BackHandler(false) {}
            XinYuTheme(true, false) {
                Surface(Modifier.fillMaxSize()) {
                    // Keys cover every captured value, so the lambdas keep their identity across
                    // recompositions and are rebuilt only when one of these values changes.
                    val onBack = remember(isOnboardingGate, this@ProfileBirthdayActivity) {
                        { if (isOnboardingGate) backToLogin() else finish() }
                    }
                    // isOnboardingGate becomes BirthdayPickerCallback's requireAdult flag.
                    val onSave = remember(isOnboardingGate, today, this@ProfileBirthdayActivity, onboardingStatusJson, directToMainOnFinish) {
                        BirthdayPickerCallback(isOnboardingGate, today, this@ProfileBirthdayActivity, onboardingStatusJson, directToMainOnFinish)
                    }
                    // The button label is the join text in onboarding and the save text in edit
                    // mode.
                    ProfileBirthdayScreen(
                        maxSelectableDate, initialYear, initialMonth, initialDay, onBack, onSave, minYear, effectiveMaxYear,
                        !isOnboardingGate, if (isOnboardingGate) StringResources.profile_birthday_join else StringResources.profile_edit_save
                    )
                }
            }
        }
    }

    // Clears the stored login state and signs out before returning to login.
    fun backToLogin() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before it
        // completes.
        lifecycleScope.launch {
            userLocalDataSource.clearLoginState()
            FirebaseAuth.getInstance().signOut()
            com.calnonia.yuliyuli.ui.login.LoginActivity.start(this@ProfileBirthdayActivity)
        }
    }
}
