/*
 * Holds the launch lambdas built by rememberImagePicker. launchImagePicker tries the gallery first
 * and falls back to the system photo picker. If the fallback also throws, an error toast is shown
 * and null is reported through onFailure, so the caller's callback still fires.
 */
package com.calnonia.yuliyuli.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import com.calnonia.yuliyuli.R
import kotlinx.coroutines.CoroutineScope
import app.view.PermissionRequestManager
import app.toast.ToastManager
import app.util.Utils

class ImagePickerActions(
    val activity: Activity,
    val coroutineScope: CoroutineScope,
    private val onFailure: (Uri?) -> Unit,
    val permissionRequestManager: PermissionRequestManager,
    val imagePickerUtil: ImagePickerUtil,
    private val openGallery: () -> Unit,
    private val openFallback: () -> Unit,
    internal val openCamera: () -> Unit,
    private val onPermissionResult: () -> Unit,
    val mediaPicker: () -> Unit
) {
    /**
     * Only these two exception types trigger the fallback; any other exception from openGallery
     * propagates to the caller.
     */
    fun launchImagePicker() {
        try {
            openGallery()
        } catch (e: ActivityNotFoundException) {
            openFallbackOrReport()
        } catch (e: IllegalStateException) {
            openFallbackOrReport()
        }
    }

    private fun openFallbackOrReport() {
        try {
            openFallback()
        } catch (e: Throwable) {
            ToastManager.showError(Utils.getFormattedString(R.string.permission_open_gallery_failed_hint) + "：" + e.message, false)
            // Reporting null means a failed launch reaches the caller the same way as a cancelled
            // pick.
            onFailure(null)
        }
    }
}
