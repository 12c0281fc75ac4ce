/*
 * Turns an activity result into a view model intent for the profile edit screen. handlerIndex 0
 * reads a nickname, and any other index reads a birthday as year, month and day. Each branch
 * forwards only when the result code is RESULT_OK, so a cancelled picker changes nothing.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ProfileEditResultHandler(
    private val activity: ProfileEditActivity,
    private val handlerIndex: Int,
): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(handlerIndex) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                // A missing data intent or extra gives an empty nickname, which is still sent
                // rather than skipped.
                val nickname = result.data?.getStringExtra("extra_result_nickname").orEmpty()
                activity.viewModel.handleIntent(NicknameChanged(nickname))
            }

            else -> if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val year = data.getIntExtra("extra_result_year", Int.MIN_VALUE)
                    val month = data.getIntExtra("extra_result_month", Int.MIN_VALUE)
                    val day = data.getIntExtra("extra_result_day", Int.MIN_VALUE)
                    // Int.MIN_VALUE marks an absent extra. If any one of the three parts is
                    // missing, the whole birthday is dropped.
                    if (year != Int.MIN_VALUE && month != Int.MIN_VALUE && day != Int.MIN_VALUE)
                        activity.viewModel.handleIntent(BirthdayChanged(year, month, day))
                }
            }
        }
    }
}
