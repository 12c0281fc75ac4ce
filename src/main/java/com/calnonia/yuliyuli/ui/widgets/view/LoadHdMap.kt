/*
 * Moves the UI state from loading, through progress updates, to ready with the bitmap or to an
 * error message. The bitmap loads on the IO dispatcher using the application context, and level is
 * passed on as the target pixel size.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.calnonia.yuliyuli.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.Utils

internal suspend fun loadHdMap(
    context: Context,
    path: String,
    level: Int,
    uiState: MutableState<UiState>,
    progress: MutableIntState
) {
    // Resets both states before work starts, so a repeat call begins again from zero.
    uiState.value = LoadingState(0)
    progress.intValue = 0

    try {
        val appContext = context.applicationContext!!
        val bitmap = withContext(Dispatchers.IO) {
            loadHdMapBitmapThroughCoil(
                url = path,
                context = appContext,
                targetSizePx = level
            ) {
                uiState.setLoadingProgress(it)
            }
        }

        progress.intValue = 100
        uiState.value = ReadyState(bitmap)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        // Falls back to a string resource when the error has no message.
        uiState.value = ErrorState(error.message ?: Utils.getString(R.string.load_failed_toast))
    }
}
