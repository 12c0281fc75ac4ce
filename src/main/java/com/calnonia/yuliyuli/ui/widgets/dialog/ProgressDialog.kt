/*
 * Shows a fixed-width, non-cancelable dialog with a progress bar and an optional description over
 * a dimmed screen. onCreate resets the bar to 0, sets running to true and posts dismissTask once
 * on a main-looper handler; that run closes the dialog only if isFinished is already true. dismiss
 * clears running and every pending callback on the handler before closing.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.XinyuApplication

class ProgressDialog(
    context: Context, private val message: CharSequence?, private val showBackground: Boolean
) : Dialog(context) {
    lateinit var progressBar: ProgressBar
    private lateinit var tvDescription: TextView
    private val autoProgress = true
    var running = false
    var isFinished = false
    private var startTime = 0L
    val handler = Handler(Looper.getMainLooper())
    /**
     * Dismisses only once the work is finished. The running check keeps a late run from calling
     * dismiss again once dismiss has set running to false.
     */
    val dismissTask = Runnable { if (running && isFinished) dismiss() }

    override fun dismiss() {
        running = false
        handler.removeCallbacks(dismissTask)
        // Passing null removes every callback and message queued on this handler, not only
        // dismissTask.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_xinyu_progress_loading, null, false)
        this.progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_bar)
        this.tvDescription = dialogView.findViewById<TextView>(R.id.tv_progress_loading_desc)
        // With showBackground false the layout's background is removed, and with the transparent
        // window only the bar and text are drawn.
        if (!showBackground) dialogView.background = null
        setContentView(dialogView)

        // Neither back nor an outside tap closes it; only dismiss does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes?.apply {
                // 250 dp is converted to pixels with the application's density; density 2.75 gives
                // 687.5, truncated to 687 px.
                val density = XinyuApplication.instance.resources.displayMetrics.density
                width = (250 * density).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                dimAmount = 0.8f
            }
            window.attributes = layoutParams
        }

        // A null, empty or whitespace-only message hides the description with GONE, so it takes no
        // space.
        if (!message.isNullOrBlank()) {
            tvDescription.visibility = View.VISIBLE
            tvDescription.text = message
        } else {
            tvDescription.visibility = View.GONE
            tvDescription.text = ""
        }
        progressBar.progress = 0
        if (autoProgress) {
            running = true
            startTime = SystemClock.uptimeMillis()
            handler.post(dismissTask)
        }
    }

    companion object {
        const val NONE: Int = 0x0
    }
}
