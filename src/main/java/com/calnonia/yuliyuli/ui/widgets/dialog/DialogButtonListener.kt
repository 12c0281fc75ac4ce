/*
 * Handles EditMessageDialog clicks: code 0 dismisses, and any other code trims the input and, only
 * if it is non-empty, dismisses and passes it to onConfirm; empty input keeps the dialog open.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.view.View

class DialogButtonListener(
    val owner: EditMessageDialog,
    val buttonAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonAction) {
            0 -> owner.dismiss()
            else -> {
                val input = owner.contentInput.text?.toString()?.trim().orEmpty()
                if (input.isNotEmpty()) {
                    owner.dismiss()
                    owner.onConfirm?.invoke(input)
                }
            }
        }
    }
}
