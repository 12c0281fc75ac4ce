/*
 * Shows a centered notice with a title, a body and one action button. The type argument picks one
 * of two layouts: 0 uses the account-banned layout and any other value uses the simple-notice
 * layout. The base onCreate calls createContentView first, which inflates the layout and keeps
 * four views in lateinit fields. It then calls bindViews, which fills those views with the
 * constructor strings and attaches a DialogClickListener. That order is required, because
 * bindViews reads fields that only createContentView assigns.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import appcontext.getApplication
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.ViewIds

class NoticeDialog(
    context: Context,
    private val type: Int,
    private val title: String,
    private val body: String,
    private val actionLabel: String,
) : XinyuBaseDialog(context) {

    private companion object {
        /**
         * This is the only type value with its own layout. Every other integer, negative ones
         * included, falls through to the simple notice.
         */
        private const val TYPE_ACCOUNT_BANNED = 0
    }

    /**
     * These four views are assigned only in createContentView. Reading any of them before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var bodyView: TextView
    private lateinit var actionTextView: TextView
    private lateinit var actionButton: View

    var callback: (() -> Unit)? = null

    override fun createContentView(): View {
        return when (type) {
            TYPE_ACCOUNT_BANNED -> {
                // With a null parent, the root's own layout width is not applied. The dialog width
                // comes from getDialogWidth through the window attributes instead.
                val view = LayoutInflater.from(context).inflate(LayoutRes.dialog_account_banned, null, false)
                tvTitle = view.findViewById(ViewIds.tv_account_banned_title)
                bodyView = view.findViewById(ViewIds.tv_account_banned_subtitle)
                actionTextView = view.findViewById(ViewIds.tv_account_banned_contact)
                actionButton = view.findViewById(ViewIds.btn_account_banned_contact)
                view
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(LayoutRes.dialog_simple_notice, null, false)
                tvTitle = view.findViewById(ViewIds.tv_simple_notice_title)
                bodyView = view.findViewById(ViewIds.tv_simple_notice_content)
                actionTextView = view.findViewById(ViewIds.tv_simple_notice_confirm)
                actionButton = view.findViewById(ViewIds.btn_simple_notice_confirm)
                view
            }
        }
    }

    override fun getDialogWidth(): Int {
        return when (type) {
            // This converts 240dp to pixels, so a density of 2.75 gives 660. toInt truncates any
            // fraction. Both branches return the same width.
            TYPE_ACCOUNT_BANNED -> (240f * getApplication().resources.displayMetrics.density).toInt()

            else -> (240f * getApplication().resources.displayMetrics.density).toInt()
        }
    }

    override fun bindViews() {
        when (type) {
            TYPE_ACCOUNT_BANNED -> {
                tvTitle.text = title
                bodyView.text = body
                actionTextView.text = actionLabel
                // Only the second DialogClickListener argument differs between the two branches: 2
                // here and 3 below.
                actionButton.setOnClickListener(DialogClickListener(this, 2))
            }

            else -> {
                tvTitle.text = title
                bodyView.text = body
                actionTextView.text = actionLabel
                actionButton.setOnClickListener(DialogClickListener(this, 3))
            }
        }
    }
}
