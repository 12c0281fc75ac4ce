package com.calnonia.yuliyuli.ui.widgets.view

internal suspend fun reportProgress(
    onProgress: suspend (Int) -> Unit,
    progress: Int,
) {
    // Capped at 99, so no report made through here ever reaches 100.
    onProgress(progress.coerceIn(0, 99))
}
