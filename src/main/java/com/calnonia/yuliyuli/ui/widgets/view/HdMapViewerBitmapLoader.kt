/*
 * Loads the HD map image through a Coil ImageLoader while a child coroutine runs
 * simulateHdMapProgress. Once the request succeeds, the simulation is stopped and 96 is reported
 * before bitmap conversion and 99 after it.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.graphics.Bitmap
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.calnonia.yuliyuli.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.util.Utils

internal suspend fun CoroutineScope.loadHdMapBitmap(
    imageLoader: ImageLoader,
    imageRequest: ImageRequest,
    reporter: suspend (Int) -> Unit,
): Bitmap {
    val progressJob = launch {
        simulateHdMapProgress(scope = this, reporter = reporter)
    }
    try {
        val result = imageLoader.execute(imageRequest)
        if (result is ErrorResult) {
            // A failed request becomes an exception whose message falls back to the load-failed
            // string when the throwable has none.
            throw IllegalStateException(
                result.throwable.message ?: Utils.getString(R.string.load_failed_toast),
                result.throwable,
            )
        }
        val image = (result as SuccessResult).image
        // Joining before reporting 96 keeps a late simulated value from being reported after it.
        progressJob.cancelAndJoin()
        reportProgress(reporter, 96)
        val bitmap = image.toBitmap()
        reportProgress(reporter, 99)
        return bitmap
    } finally {
        // On failure or cancellation, this stops the simulation so the launched child does not
        // outlive the load.
        if (progressJob.isActive) progressJob.cancelAndJoin()
    }
}
