/*
 * Builds the Intent that opens the uCrop screen to crop an avatar into a square. The companion
 * function picks a writable pictures folder and names a unique JPEG target in it. It gathers
 * colours and crop flags into an options bundle, then merges that bundle with the input and output
 * URIs and a 1:1 aspect ratio. Finally it points the Intent at a crop activity.
 */
package com.calnonia.yuliyuli.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropMultipleActivity
import java.io.File
import java.util.UUID
import javax.inject.Inject

class ImagePickerUtil @Inject internal constructor(
    val localeManager: LocaleManager,
) {
    companion object {
        fun createAvatarCropIntent(activity: Activity, srcUri: Uri): Intent {
            // getExternalFilesDir returns null when shared storage is unavailable, so the app
            // cache directory is used instead; mkdirs makes sure the folder exists before uCrop
            // writes into it.
            val baseDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.cacheDir
            if (!baseDir.exists()) baseDir.mkdirs()
            // A random UUID gives each call its own file name, so a new crop does not overwrite an
            // earlier result.
            val destinationUri = Uri.fromFile(
                File(baseDir, "avatar_crop_${UUID.randomUUID()}.jpg"),
            )
            val darkBackground = Color.parseColor("#111111")
            val violet = Color.parseColor("#7C2AFF")
            val white = Color.parseColor("#ffffff")
            val options = Bundle().apply {
                // Uses the same fallback as baseDir, so uCrop's output directory is the folder
                // that holds destinationUri.
                val cropOutputDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                    ?: activity.cacheDir.absolutePath
                putInt("com.yalantis.ucrop.UcropLogoColor", violet)
                putInt("com.yalantis.ucrop.StatusBarColor", darkBackground)
                putInt("com.yalantis.ucrop.ToolbarColor", darkBackground)
                putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", white)
                putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", violet)
                putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", darkBackground)
                putString("com.yalantis.ucrop.UcropToolbarTitleText", "")
                putString("com.yalantis.ucrop.CropOutputDir", cropOutputDir)
                putBoolean("com.yalantis.ucrop.DragSmoothToCenter", false)
                // With free-style cropping off, the 1:1 aspect ratio set below holds the crop
                // frame to a square.
                putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
            }
            val intent = Intent()
            val extras = Bundle().apply {
                putParcelable("com.yalantis.ucrop.InputUri", srcUri)
                putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
                // The styling options are merged after the URIs, and their keys differ, so nothing
                // set above is replaced.
                putAll(options)
                putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
            }
            // More than one source image opens the multi-image crop screen
            val totalDataSource = extras.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource")
            if (totalDataSource != null && totalDataSource.size > 1) {
                intent.setClass(activity, UCropMultipleActivity::class.java)
            } else {
                intent.setClass(activity, UCropActivity::class.java)
            }
            intent.putExtras(extras)
            return intent
        }
    }
}
