/*
 * Handles activity results for ProfileGuideActivity and forwards them to its viewModel as intents.
 * Kind 0 reads the result as a nickname choice, and any other kind reads it as a birthday choice.
 * Results whose code is not RESULT_OK are ignored in both cases.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class PaymentMethod(
    val activity: ProfileGuideActivity,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing data Intent or a missing extra still sends NicknameChanged,
                    // carrying an empty string.
                    val nickname = result.data?.getStringExtra("extra_result_nickname").orEmpty()
                    activity.viewModel.onIntent(NicknameChanged(nickname))
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // Int.MIN_VALUE marks an absent extra. BirthdayChanged is sent only when
                        // all three values are present; for example, a year and month with no day
                        // sends nothing.
                        val year = data.getIntExtra("extra_result_year", Int.MIN_VALUE)
                        val month = data.getIntExtra("extra_result_month", Int.MIN_VALUE)
                        val day = data.getIntExtra("extra_result_day", Int.MIN_VALUE)
                        if (
                            year != Int.MIN_VALUE &&
                            month != Int.MIN_VALUE &&
                            day != Int.MIN_VALUE
                        ) {
                            activity.viewModel.onIntent(
                                BirthdayChanged(
                                    year,
                                    month,
                                    day,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
