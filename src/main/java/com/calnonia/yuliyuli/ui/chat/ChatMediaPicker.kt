/*
 * Owns the chat page's image sources as four result launchers. They are registered on the activity
 * in property initializers, so registration happens while this object is constructed. openCamera
 * writes pendingCameraUri and then starts the capture, and the callback reads that shared field
 * when the result returns. Gallery and content picks arrive through the same callback class with
 * their own ids.
 */
package com.calnonia.yuliyuli.ui.chat

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.chat.result.ChatResultCallback
import com.calnonia.yuliyuli.utils.ImagePickerUtil
import java.io.File

/**
 * 聊天页选图：系统相册（Photo Picker，不可用时用按图片类型过滤的内容选择器）与相机拍照（先申请相机权限）。
 * 选到或拍到的图片以 Uri 交给 onPicked；各结果由 ChatResultCallback 按 id 处理
 * （0 相机权限、1 拍照、2 相册、3 内容选择器）。须在 Activity 启动前创建（注册 ActivityResult）。
 */
class ChatMediaPicker(
    val activity: ComponentActivity,
    val imagePickerUtil: ImagePickerUtil,
    val onPicked: (Uri) -> Unit,
) {
    /** The Uri the camera writes to; ChatResultCallback clears it when the capture returns. */
    var pendingCameraUri: Uri? = null

    val cameraPermissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), ChatResultCallback(this, 0) as ActivityResultCallback<Boolean>)

    /**
     * Private, so a capture can start only through openCamera, which always sets pendingCameraUri
     * first.
     */
    private val cameraLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture(), ChatResultCallback(this, 1) as ActivityResultCallback<Boolean>)

    val photoPickerLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ChatResultCallback(this, 2) as ActivityResultCallback<Uri?>)

    val contentPickerLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent(), ChatResultCallback(this, 3) as ActivityResultCallback<Uri?>)

    /** The photo goes to a new file in the cache dir, shared with the camera app through the FileProvider. */
    fun openCamera() {
        val dir = File(activity.cacheDir, "chat_camera").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared for the app. getUriForFile throws if
        // the file lies outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        // Stored before launching because the TakePicture result carries only a success flag, not
        // the Uri.
        pendingCameraUri = uri
        cameraLauncher.launch(uri)
    }
}
