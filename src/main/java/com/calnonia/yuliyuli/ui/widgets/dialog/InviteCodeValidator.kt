package com.calnonia.yuliyuli.ui.widgets.dialog

/** Checks what the invite-code sheet may submit. */
object InviteCodeValidator {
    /** A straight invite code: non-empty, ASCII letters and digits only. */
    fun isValidStraightInviteCode(code: String): Boolean =
        code.isNotEmpty() && code.all { it in 'A'..'Z' || it in 'a'..'z' || it in '0'..'9' }
}
