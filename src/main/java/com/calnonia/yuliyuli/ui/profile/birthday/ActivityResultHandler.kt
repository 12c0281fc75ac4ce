/*
 * Passes the result of the activity started through ProfileBirthdayActivity's launcher on to that
 * activity's own caller, then closes it.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(
    private val activity: ProfileBirthdayActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }
}
