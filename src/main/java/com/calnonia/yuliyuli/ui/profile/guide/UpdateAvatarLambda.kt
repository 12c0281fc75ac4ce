/*
 * Uploads the chosen image and dispatches an avatar update with each successful result's data.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import android.net.Uri

class UpdateAvatarLambda(
    private val viewModel: ProfileGuideViewModel,
    private val uri: Uri?
) {
    suspend fun invoke() {
        // A null uri throws here, and successes with null data are ignored.
        viewModel.uploadRepository.uploadImage(uri!!).collect { result ->
            result.onSuccess { res ->
                res.data?.let { viewModel.dispatchAction(ProfileGuideAction.UpdateAvatar(it)) }
            }
        }
    }
}
