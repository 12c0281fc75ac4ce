/*
 * Handles the year, month and day the user confirms in the birthday picker. In onboarding mode
 * (requireAdult) it checks the date against today. A user under 18 gets a notice dialog that leads
 * back to login. Otherwise it launches ProfileGuideActivity through the activity's result
 * launcher, and ActivityResultHandler later passes that result on. In edit mode it returns the
 * date directly as this activity's result and finishes.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import android.content.Intent
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.NoticeDialog
import java.time.LocalDate

class BirthdayPickerCallback(
    private val requireAdult: Boolean,
    private val today: LocalDate,
    private val activity: ProfileBirthdayActivity,
    private val statusJson: String?,
    private val directToMainOnFinish: Boolean
) : (Int, Int, Int) -> Unit {

    public override fun invoke(year: Int, month: Int, day: Int) {
        val launcher = activity.activityResultLauncher
        if (requireAdult) {
            // LocalDate.of expects a 1-based month and throws DateTimeException for an impossible
            // day, such as day 31 of a 30-day month.
            val selected = LocalDate.of(year, month, day)
            // A user whose 18th birthday is exactly today passes, because plusYears(18) equals
            // today and isAfter is false. One day short, the date is after today and the dialog
            // shows.
            if (selected.plusYears(18).isAfter(today)) {
                NoticeDialog(
                    activity,
                    1,
                    activity.getString(R.string.login_invalid_age_dialog_title),
                    activity.getString(R.string.login_invalid_age_dialog_content),
                    activity.getString(R.string.select_group_friends_action_done)
                ).apply {
                    // The dialog's callback sends the user to login through backToLogin instead of
                    // letting them pick again.
                    this.callback = { activity.backToLogin() }
                    show()
                }
            } else {
                val json = statusJson
                // A null or blank status JSON uses buildIntentForResume. Otherwise the intent is
                // built here so the JSON goes along with the prefilled date.
                if (json.isNullOrBlank()) {
                    launcher.launch(
                        ProfileGuideActivity.buildIntentForResume(
                            activity,
                            directToMainOnFinish,
                            year,
                            month,
                            day
                        )
                    )
                } else {
                    val intent = Intent(activity, ProfileGuideActivity::class.java)
                    intent.putExtra("extra_profile_guide_status_json", json)
                    intent.putExtra("extra_prefill_birth_year", year)
                    intent.putExtra("extra_prefill_birth_month", month)
                    intent.putExtra("extra_prefill_birth_day", day)
                    intent.putExtra("extra_direct_to_main_on_finish", directToMainOnFinish)
                    launcher.launch(intent)
                }
            }
        } else {
            val intent = Intent()
            intent.putExtra("extra_result_year", year)
            intent.putExtra("extra_result_month", month)
            intent.putExtra("extra_result_day", day)
            // -1 is Activity.RESULT_OK, and the caller reads the date from the extra_result_*
            // extras.
            activity.setResult(-1, intent)
            activity.finish()
        }
    }
}
