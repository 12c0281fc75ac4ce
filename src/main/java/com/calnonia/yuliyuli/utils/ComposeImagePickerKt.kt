package com.calnonia.yuliyuli.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.calnonia.yuliyuli.ui.session.widgets.MediaPickListener
import com.luck.picture.lib.entity.LocalMedia
import app.view.rememberPermissionRequestManager

@SuppressLint("ContextCastToActivity")
@Composable
fun rememberImagePicker(onImagePicked: (Uri?) -> Unit): ImagePickerActions {
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    val permissionRequestManager = rememberPermissionRequestManager()
    val imagePickerUtil = rememberImagePickerUtil()
    val currentCallback = rememberUpdatedState(onImagePicked)
    val selectedMedia = remember { mutableStateOf<List<LocalMedia>?>(null) }
    val selectedMaxSelectNum = remember { mutableStateOf(9) }
    val cameraUri = remember { mutableStateOf<Uri?>(null) }

    val cropImageLauncher = rememberLauncherForActivityResult(androidx.activity.result.b_2(7)) {
        DispatchingCallback(imagePickerUtil, currentCallback, selectedMedia, 0).invoke(it)
    }

    val takePicture = rememberLauncherForActivityResult(androidx.activity.result.b_2(4)) {
        ResultDispatcher(
            cropImageLauncher,
            imagePickerUtil,
            activity,
            currentCallback,
            selectedMedia,
            0
        ).invoke(it)
    }

    val takeVideo = rememberLauncherForActivityResult(androidx.activity.result.b_2(2)) {
        ResultDispatcher(
            cropImageLauncher,
            imagePickerUtil,
            activity,
            currentCallback,
            selectedMedia,
            1
        ).invoke(it)
    }

    val pickGallery = rememberLauncherForActivityResult(androidx.activity.result.b_2(4)) {
        currentCallback.value.invoke(it)
    }

    val getContent = rememberLauncherForActivityResult(androidx.activity.result.b_2(2)) {
        currentCallback.value.invoke(it)
    }

    val mediaPicker = rememberLauncherForActivityResult(androidx.activity.result.b_2(3)) {
        MediaPickListener(4, cameraUri, selectedMaxSelectNum).invoke(it)
    }

    return remember(activity, coroutineScope, permissionRequestManager, imagePickerUtil) {
        ImagePickerActions(
            activity = activity,
            coroutineScope = coroutineScope,
            onFailure = { currentCallback.value.invoke(it) },
            permissionRequestManager = permissionRequestManager,
            imagePickerUtil = imagePickerUtil,
            openGallery = { pickGallery.launch("image/*") },
            openFallback = { takeVideo.launch(null) },
            openCamera = { takePicture.launch(null) },
            onPermissionResult = { getContent.launch("image/*") },
            mediaPicker = { mediaPicker.launch(selectedMaxSelectNum.value) },
        )
    }
}
