/*
 * Builds the Compose-side avatar picker. Gallery, photo-picker and camera launchers all feed
 * cropOrReport, which either reports null at once or records the source and launches the crop
 * screen. The crop result then goes to DispatchingCallback together with that recorded source. The
 * launchers are wrapped in a remembered ImagePickerActions that callers use to start a pick.
 */
package com.calnonia.yuliyuli.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import app.view.rememberPermissionRequestManager
import java.io.File

/**
 * Avatar image picker. A picked (gallery, or the photo picker as fallback) or captured (camera)
 * image goes to the square uCrop screen; onImagePicked receives the crop output, the source uri
 * when the crop returns no output, or null when nothing was picked or the crop was cancelled.
 * Written on ActivityResultContracts: the R8-merged contract class (b_2) and its result lambdas
 * could not be mapped per call site.
 */
@SuppressLint("ContextCastToActivity")
@Composable
fun rememberImagePicker(onImagePicked: (Uri?) -> Unit): ImagePickerActions {
    // The cast throws ClassCastException if this composable is hosted by a context that is not an
    // Activity.
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    val permissionRequestManager = rememberPermissionRequestManager()
    val imagePickerUtil = rememberImagePickerUtil()
    // ImagePickerActions is remembered without onImagePicked as a key. Reading the callback
    // through this state lets its remembered lambdas reach the latest callback instead of the
    // first one.
    val currentCallback = rememberUpdatedState(onImagePicked)
    // The source waiting for its crop, delivered when the crop result carries no output uri.
    val pendingSourceUri = remember { mutableStateOf<Uri?>(null) }
    // Where the camera writes its photo (FileProvider cache-path chat_camera/).
    val cameraUri = remember { mutableStateOf<Uri?>(null) }

    val cropImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The crop result is handed over with the pending source uri and the current callback, so
        // a crop without an output can still report the source.
        DispatchingCallback(imagePickerUtil, currentCallback, pendingSourceUri, 0).invoke(it)
    }
    // A null uri means a cancelled pick or an unsaved photo, and it is reported without cropping.
    // The source is stored before the crop launch so that it is already set when the crop result
    // arrives.
    val cropOrReport: (Uri?) -> Unit = { uri ->
        if (uri == null) {
            currentCallback.value.invoke(null)
        } else {
            pendingSourceUri.value = uri
            cropImageLauncher.launch(ImagePickerUtil.createAvatarCropIntent(activity, uri))
        }
    }
    val pickGallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), cropOrReport)
    val pickVisualMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), cropOrReport)
    // TakePicture only reports whether the photo was saved. The uri set in openCamera is forwarded
    // only when saved is true, and it is then cleared so a later capture cannot reuse it.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        cropOrReport(cameraUri.value.takeIf { saved })
        cameraUri.value = null
    }
    val imageOnly = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)

    // The actions object is rebuilt only when one of these four keys changes. The launchers are
    // stable across recompositions, so capturing them here stays valid.
    return remember(activity, coroutineScope, permissionRequestManager, imagePickerUtil) {
        ImagePickerActions(
            activity = activity,
            coroutineScope = coroutineScope,
            onFailure = { currentCallback.value.invoke(it) },
            permissionRequestManager = permissionRequestManager,
            imagePickerUtil = imagePickerUtil,
            openGallery = { pickGallery.launch("image/*") },
            openFallback = { pickVisualMedia.launch(imageOnly) },
            openCamera = {
                val file = File(activity.cacheDir, "chat_camera/avatar_${System.currentTimeMillis()}.jpg")
                file.parentFile?.mkdirs()
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                cameraUri.value = uri
                takePicture.launch(uri)
            },
            onPermissionResult = { pickGallery.launch("image/*") },
            mediaPicker = { pickVisualMedia.launch(imageOnly) },
        )
    }
}
