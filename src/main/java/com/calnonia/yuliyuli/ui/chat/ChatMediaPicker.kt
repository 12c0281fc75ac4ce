package com.calnonia.yuliyuli.ui.chat

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.calnonia.yuliyuli.utils.ImagePickerUtil
import java.io.File
import java.io.FileOutputStream

/**
 * 聊天页选图：系统相册（Photo Picker，不可用时用 image/* 内容选择器）与相机拍照（先申请相机权限）。
 * 选到的图片以 Uri 交给 onPicked。须在 Activity 启动前创建（注册 ActivityResult）。
 */
class ChatMediaPicker(
    val activity: ComponentActivity,
    val imagePickerUtil: ImagePickerUtil,
    private val onPicked: (Uri) -> Unit,
) {
    val photoPickerLauncher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onPicked(uri)
    }

    val contentPickerLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onPicked(uri)
    }

    private val cameraLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) onPicked(saveToCache(bitmap))
    }

    val cameraPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openCamera()
    }

    fun openCamera() {
        cameraLauncher.launch(null)
    }

    /** The photo is written as a JPEG into the cache dir, so the upload can read it like a picked file. */
    private fun saveToCache(bitmap: Bitmap): Uri {
        val file = File(activity.cacheDir, "chat_camera_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }
}
