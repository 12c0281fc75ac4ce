/*
 * Gives composables the Hilt-provided ImagePickerUtil, fetched through an entry point on the
 * application context and remembered so that recompositions reuse one instance.
 */
package com.calnonia.yuliyuli.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import imagepicker.ImagePickerEntryPoint

@Composable
fun rememberImagePickerUtil(): ImagePickerUtil {
    val context = LocalContext.current
    val appContext = context.applicationContext
    return remember(appContext) {
        EntryPointAccessors.fromApplication(context.applicationContext, ImagePickerEntryPoint::class.java)
            .imagePickerUtil()
    }
}
