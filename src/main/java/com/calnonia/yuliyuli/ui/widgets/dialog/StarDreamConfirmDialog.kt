/*
 * Confirmation dialog with a title, an optional message and description, Cancel and OK buttons and
 * an optional close button. The companion show builds it, stores the callbacks in secondaryStyle
 * and primaryStyle, and shows it. bindViews then fills the views that createContentView looked up
 * and attaches one DualActionDialogClickListener per button, whose kind picks the action.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import appcontext.getApplication
import com.calnonia.yuliyuli.R
import spanfactory.ArchiveAction
import spans.DpSizeSpan

/**
 * 星梦确认弹窗
 */
class StarDreamConfirmDialog(
    context: Context,
    private val title: String,
    private val message: CharSequence?,
    private val description: CharSequence?,
    private val cancelText: String?,
    private val okText: String?,
    private val showErrorIcon: Boolean,
    private val showCloseButton: Boolean
) : XinyuBaseDialog(context) {

    private lateinit var tvTitle: TextView
    private lateinit var layoutMessage: View
    private lateinit var tvMessage: TextView
    private lateinit var tvDescription: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnOk: TextView
    private lateinit var btnClose: View

    /**
     * Run by the OK button; when null, OK only closes the dialog.
     */
    var primaryStyle: (() -> Unit)? = null

    /**
     * Run by the Cancel button; when null, Cancel only closes the dialog.
     */
    var secondaryStyle: (() -> Unit)? = null

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_star_dream_confirm, null, false)
        tvTitle = view.findViewById(R.id.tvStarDreamConfirmTitle)
        layoutMessage = view.findViewById(R.id.layoutStarDreamConfirmMessage)
        tvMessage = view.findViewById(R.id.tvStarDreamConfirmMessage)
        tvDescription = view.findViewById(R.id.tvStarDreamConfirmDescription)
        btnCancel = view.findViewById(R.id.btnStarDreamConfirmCancel)
        btnOk = view.findViewById(R.id.btnStarDreamConfirmOk)

        btnClose = view.findViewById(R.id.btnStarDreamConfirmClose)
        return view
    }

    /**
     * 312 dp converted to pixels, e.g. 312 × 3 = 936 px at density 3.
     */
    override fun getDialogWidth(): Int = (312 * getApplication().resources.displayMetrics.density).toInt()

    /**
     * 绑定数据
     */
    override fun bindViews() {
        tvTitle.text = title
        tvTitle.post(GradientTextRunnable(tvTitle, 1))

        // Blank counts as absent, and the shared message container is hidden only when both the
        // message and the description are absent.
        val hasMessage = !message.isNullOrBlank()
        val hasDescription = !description.isNullOrBlank()

        layoutMessage.visibility = if (hasMessage || hasDescription) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (hasMessage) {
            tvMessage.visibility = View.VISIBLE
            // With the icon, the text becomes icon, spacer, message. A "!" character carries the
            // error image span, or stays plain "!" when createImageSpan returns null, and then a
            // single space carrying DpSizeSpan(5) separates it from the message.
            if (showErrorIcon) {
                val spannableString = SpannableStringBuilder()
                val img = ArchiveAction.createImageSpan(context, R.drawable.toast_ic_error, 14)
                if (img != null) {
                    val start = spannableString.length
                    spannableString.append("!")
                    spannableString.setSpan(
                        img,
                        start,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannableString.append("!")
                }
                val dpSizeSpan = DpSizeSpan(5)
                val start = spannableString.length
                spannableString.append(" ")
                spannableString.setSpan(
                    dpSizeSpan,
                    start,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.append(message)

                // SpannedString makes an immutable copy of the builder's text and spans.
                tvMessage.text = SpannedString(spannableString)
            } else {
                tvMessage.text = message
            }

        } else {
            tvMessage.visibility = View.GONE
        }

        if (hasDescription) {
            tvDescription.visibility = View.VISIBLE
            tvDescription.text = description
        } else {
            tvDescription.visibility = View.GONE
        }

        // A null or blank label leaves the button's text as the layout defines it.
        if (!cancelText.isNullOrBlank()) {
            btnCancel.text = cancelText
        }

        if (!okText.isNullOrBlank()) {
            btnOk.text = okText
        }

        // Kind 0 is Cancel (dismiss, then secondaryStyle) and kind 1 is close (dismiss only); any
        // other kind acts as OK (dismiss, then primaryStyle).
        btnCancel.setOnClickListener(DualActionDialogClickListener(this, 0))
        btnClose.setOnClickListener(DualActionDialogClickListener(this, 1))
        // The listener is attached either way, so visibility alone decides whether close can be
        // tapped.
        btnClose.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        btnOk.setOnClickListener(DualActionDialogClickListener(this, 2))
    }

    companion object {
        /**
         * Builds and shows the dialog: onConfirm runs after OK, onCancel after Cancel (both after
         * dismiss); the close button runs neither.
         */
        fun show(
            context: Context,
            title: String,
            content: CharSequence? = null,
            description: CharSequence? = null,
            cancelText: String? = null,
            confirmText: String? = null,
            onCancel: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null,
            showErrorIcon: Boolean = false,
            showCloseButton: Boolean = false,
        ): StarDreamConfirmDialog =
            StarDreamConfirmDialog(context, title, content, description, cancelText, confirmText, showErrorIcon, showCloseButton)
                .apply {
                    secondaryStyle = onCancel
                    primaryStyle = onConfirm
                    show()
                }
    }

    /**
     * target is typed as XinyuBaseDialog, so each branch casts it, and the smart cast then lets
     * the branch read target's callbacks.
     */
    private inner class DualActionDialogClickListener(val target: XinyuBaseDialog, val kind: Int) :
        View.OnClickListener {

        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    (target as StarDreamConfirmDialog).dismiss()
                    target.secondaryStyle?.invoke()
                }
                1 -> {
                    (target as StarDreamConfirmDialog).dismiss()
                }
                else -> {
                    (target as StarDreamConfirmDialog).dismiss()
                    target.primaryStyle?.invoke()
                }
            }
        }
    }
}
