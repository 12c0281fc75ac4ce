/*
 * Hides the soft keyboard when a press lands outside the focused invite-code field. The listener
 * sits on the sheet's content view and never consumes the event, so normal touch handling
 * continues.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Touch listener: tapping outside the focused invite-code EditText
 * clears focus and hides the soft keyboard.
 */
class InviteCodeTouchOutsideListener(private val dialog: InviteCodeBottomSheetDialog) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && dialog.etInviteCode.isFocused) {
            val loc = IntArray(2)
            dialog.etInviteCode.getLocationOnScreen(loc)
            // Raw screen coordinates are compared with the field's on-screen bounds, edges
            // included. For example, a field at x 40 with width 200 counts presses from x 40
            // through 240 as inside.
            val inside = event.rawX.toInt() in loc[0]..(loc[0] + dialog.etInviteCode.width) &&
                event.rawY.toInt() in loc[1]..(loc[1] + dialog.etInviteCode.height)
            if (!inside) {
                dialog.etInviteCode.clearFocus()
                val manager = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(dialog.etInviteCode.windowToken, 0)
            }
        }
        return false
    }
}
