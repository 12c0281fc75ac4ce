package com.calnonia.yuliyuli.ui.widgets.dialog

/**
 * Callback actions used by the dialog widgets, selected by [kind].
 */
class DialogButtonAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE2 = 1
    }

    /**
     * The kind picks the action: 0 dismisses the invite sheet, and anything else finishes the
     * progress dialog. A target of the wrong type makes the cast throw. (Kind 1 was a
     * compose-foundation LazyListState lambda merged in by R8; it stands in
     * DialogButtonActionLibraryCopies.kt, out of the build.)
     */
    override fun invoke(): Any? {
        when (kind) {
            DEFAULT_VALUE -> {
                (target as InviteCodeBottomSheetDialog).dismiss()
                return Unit
            }

            else -> {
                // Jump the progress bar to 100% once, then finish after a short delay.
                val loadingDialog = target as ProgressDialog
                val handler = loadingDialog.handler
                // isFinished makes this run at most once. The progress runnable is removed first
                // so it cannot overwrite the 100% value before the finish runs 220 ms later.
                if (!loadingDialog.isFinished) {
                    loadingDialog.isFinished = true
                    loadingDialog.running = false
                    handler.removeCallbacks(loadingDialog.dismissTask)
                    loadingDialog.progressBar.progress = 100
                    handler.postDelayed(DialogRunnable(loadingDialog, 1), 220L)
                }
                return Unit
            }
        }
    }
}
