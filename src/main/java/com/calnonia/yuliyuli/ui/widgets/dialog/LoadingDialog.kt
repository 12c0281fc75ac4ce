/*
 * Shows a centered, wrap-content loading dialog with a message and an animated loading image over
 * a dimmed screen. onCreate inflates the layout, applies the window settings and starts the
 * image's animation; dismiss stops that animation before closing. The companion's show hands
 * creation to AppUtils.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.content.Context
import app.helper.AppUtils
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.calnonia.yuliyuli.R
import androidx.core.content.ContextCompat

class LoadingDialog(
    context: Context, private val message: CharSequence, private val cancelable: Boolean
) : Dialog(context) {
    private lateinit var ivLoading: ImageView
    private lateinit var tvMessage: TextView
    override fun dismiss() {
        // The check avoids touching ivLoading when dismiss runs before onCreate has inflated the
        // views.
        if (::ivLoading.isInitialized)
            (ivLoading.drawable as? android.graphics.drawable.Animatable)?.stop()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_xinyu_loading, null, false)
        this.ivLoading = dialogView.findViewById(R.id.iv_loading)
        this.tvMessage = dialogView.findViewById(R.id.tv_loading_message)
        setContentView(dialogView)

        // cancelable governs only the back key; outside taps never close the dialog.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        // The transparent window background lets the layout's own shape show, and dimAmount 0.8
        // darkens what lies behind.
        window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes?.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                dimAmount = 0.8f
            }
            // The edited attributes are assigned back so the window applies them.
            window.attributes = layoutParams
        }

        tvMessage.text = message
        // The animation starts only if the drawable implements Animatable; otherwise a still image
        // shows.
        val loadingDrawable = ContextCompat.getDrawable(context, R.drawable.common_ic_loading)
        ivLoading.setImageDrawable(loadingDrawable)
        (loadingDrawable as? android.graphics.drawable.Animatable)?.start()

    }

    companion object {
        const val NONE: Int = 0x0

        /** Shows a loading dialog (null message: the default text) and returns it; see AppUtils.showLoadingDialog. */
        fun show(context: Context, message: String? = null): LoadingDialog = AppUtils.showLoadingDialog(context, message)
    }
}
