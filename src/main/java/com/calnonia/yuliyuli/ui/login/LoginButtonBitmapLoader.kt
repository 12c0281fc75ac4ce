/*
 * Loads a login button bitmap off the main thread and publishes it into Compose state, so the UI
 * redraws once the image is ready.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LoginButtonBitmapLoader(
    private val context: Context,
    @DrawableRes private val resourceId: Int,
    private val bitmapState: MutableState<Bitmap?>,
) {
    suspend fun run() {
        // The decode runs on the IO dispatcher, and the state is written after returning to the
        // caller's context.
        val bitmap = withContext(Dispatchers.IO) {
            LoginButtonBitmapDecoder(context, resourceId).decode()
        }
        // A null result from a failed decode is stored as well.
        bitmapState.value = bitmap
    }
}
