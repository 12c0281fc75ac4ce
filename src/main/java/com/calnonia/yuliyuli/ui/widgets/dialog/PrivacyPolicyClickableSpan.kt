/*
 * Link span for the privacy dialog's text. A tap opens a view intent for a URL read from the
 * dialog at click time, and drawing tints the link in the dialog's theme colour with an underline.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable link span for [PrivacyPolicyDialog] that opens the matching URL.
 */
class PrivacyPolicyClickableSpan(
    private val dialog: PrivacyPolicyDialog,
    private val kind: Int,
) : ClickableSpan() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE2 = 1
    }

    override fun onClick(widget: View) {
        when (kind) {
            // Kind 0 opens the user agreement and any other kind opens the privacy URL. Each URL
            // is read from the dialog on every tap, so later changes to it are picked up.
            DEFAULT_VALUE -> {
                val uri = dialog.userAgreementUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                dialog.context.startActivity(intent)
            }

            else -> {
                val uri = dialog.privacyUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                dialog.context.startActivity(intent)
            }
        }
    }

    /**
     * Both branches draw the same way. The default link styling is applied first, then its colour
     * is replaced by the theme colour and the underline is forced on.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            DEFAULT_VALUE -> {
                super.updateDrawState(ds)
                ds.color = dialog.themePrimaryColor
                ds.isUnderlineText = true
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = dialog.themePrimaryColor
                ds.isUnderlineText = true
            }
        }
    }
}
