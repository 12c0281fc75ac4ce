package com.calnonia.yuliyuli.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow

class ChatMessagePopupMenu(
    private val context: Context,
) {
    /**
     * Bound to the main looper so posted callbacks touch the PopupWindow on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null

    /**
     * 隐藏弹出菜单（幂等），并清除待处理的回调。
     */
    fun dismiss() {
        // The null token clears every pending post, so a delayed action cannot reopen or touch the
        // popup after dismissal.
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * 设置剪贴板内容
     */
    fun copyText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("chat_message", text)
        clipboard.setPrimaryClip(clip)
    }
}
