/*
 * Builds a confirmation dialog with a title, an optional warning line led by an icon marker, an
 * optional description and two buttons. createContentView fills the lateinit view fields that
 * bindViews reads, so it must run first. bindViews then sets the texts and click listeners. In
 * destructive mode it also swaps labels, styles and listener codes between the two buttons.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import spanfactory.ArchiveAction
import appcontext.getApplication
import com.calnonia.yuliyuli.R
import spans.DpSizeSpan

class ConfirmDialog(
    context: Context,
    val title: String,
    val warningText: CharSequence?,
    val descText: CharSequence?,
    val cancelText: String?,
    val okText: String?,
    val destructive: Boolean
) : XinyuBaseDialog(context) {

    var callback: (() -> Any?)? = null

    lateinit var titleView: TextView
    lateinit var warningView: TextView
    lateinit var descView: TextView
    lateinit var cancelButton: TextView
    lateinit var okButton: TextView

    /**
     * Converts a fixed 248 dp width to pixels using the application's display density; at density
     * 2.75 this gives 682.
     */
    override fun getDialogWidth(): Int {
        val density = getApplication().resources.displayMetrics.density
        return (248 * density).toInt()
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false)
        titleView = view.findViewById(R.id.tv_confirm_title)
        warningView = view.findViewById(R.id.tv_confirm_warning)
        descView = view.findViewById(R.id.tv_confirm_desc)
        cancelButton = view.findViewById(R.id.btn_confirm_cancel)
        okButton = view.findViewById(R.id.btn_confirm_ok)
        return view
    }

    override fun bindViews() {
        cancelButton.setOnClickListener(ActionDialogClickListener(this, 2))
        okButton.setOnClickListener(ActionDialogClickListener(this, 3))
        titleView.text = title

        // Null, empty or whitespace-only warning text hides the view with GONE, so it takes no
        // layout space.
        if (warningText.isNullOrBlank()) {
            warningView.visibility = View.GONE
        } else {
            warningView.visibility = View.VISIBLE
            val warning = SpannableStringBuilder().apply {
                val icon = ArchiveAction.createImageSpan(
                    context,
                    R.drawable.toast_ic_error,
                    13
                )
                // The "!" character is a placeholder that carries the image span; when
                // createImageSpan returns null, the plain "!" is shown instead.
                if (icon != null) {
                    val start = length
                    append("!")
                    setSpan(icon, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    append("!")
                }

                // A DpSizeSpan with argument 4 covers a single space between the marker and the
                // warning text.
                val spacer = DpSizeSpan(4)
                val spacerStart = length
                append(" ")
                setSpan(spacer, spacerStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(warningText)
            }
            // SpannedString copies the builder's text and spans into an immutable value.
            warningView.text = SpannedString(warning)
        }

        if (descText.isNullOrBlank()) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = descText
        }

        // Null or blank labels keep whatever text the layout gives the buttons.
        if (!cancelText.isNullOrBlank()) {
            cancelButton.text = cancelText
        }
        if (!okText.isNullOrBlank()) {
            okButton.text = okText
        }

        // Destructive mode puts the confirm label and style on the left button.
        if (destructive) {
            // Null labels fall back to string resources. The left button gets the confirm label, a
            // destructive background and white text, and the right button shows the cancel label.
            val primaryText = okText ?: context.getString(R.string.confirm_dialog_confirm_btn)
            val cancelLabel = cancelText
                ?: context.getString(R.string.chat_leave_invitation_cancel)
            cancelButton.text = primaryText
            cancelButton.setBackgroundResource(R.drawable.bg_dialog_confirm_btn_destructive)
            cancelButton.setTextColor(Color.WHITE)
            // These listeners replace the ones set at the start of bindViews, so in destructive
            // mode the codes are 0 and 1 instead of 2 and 3.
            cancelButton.setOnClickListener(ActionDialogClickListener(this, 0))
            okButton.text = cancelLabel
            okButton.setBackgroundResource(R.drawable.bg_dialog_confirm_btn_secondary_dark)
            okButton.setTextColor(Color.WHITE)
            okButton.setOnClickListener(ActionDialogClickListener(this, 1))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
