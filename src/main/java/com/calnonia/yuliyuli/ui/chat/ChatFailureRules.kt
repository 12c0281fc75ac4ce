package com.calnonia.yuliyuli.ui.chat

/** When an AI row shows its fail banner instead of its normal bubble. */
object ChatFailureRules {
    /** The message failed (local status 2). */
    fun showsFailBanner(content: String, localStatus: Int, isLatest: Boolean): Boolean = localStatus == 2
}
