/*
 * Shows a long-press menu for one chat message in a PopupWindow dropped down from an anchor view.
 * show first dismisses any earlier menu, inflates the layout, and gives each icon a
 * MessageMenuAction or VoteMenuAction built with a numeric action code, this menu and a
 * ChatController. Report, upvote and respond appear only for MessageType.AI. The context must be a
 * BaseChatActivity, because show casts it. dismiss is safe to repeat: it clears pending handler
 * work and drops the window reference.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.R

class ChatMessagePopupMenu(
    private val context: Context,
) {
    /**
     * Handler on the main looper whose pending callbacks dismiss removes.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Null while no menu is shown, and reset by dismiss.
     */
    private var popupWindow: PopupWindow? = null

    /** The shown menu's view (VoteMenuAction closes the menu through it after a short delay). */
    lateinit var contentView: View
        private set

    /**
     * 长按气泡弹出菜单：复制、引用、删除；AI 消息另有举报、点赞、点踩。每项交给 MessageMenuAction / VoteMenuAction。
     */
    fun show(anchor: View, message: ChatMessageUi) {
        dismiss()
        // kind 0 matters only to ChatController.onError, and the actions here use only its menu
        // callbacks.
        val controller = ChatController(context as BaseChatActivity, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.popup_chat_message_menu, null, false)
        // contentView stays set to the last inflated view after dismiss.
        contentView = view
        val isAi = message.type == MessageType.AI
        // Action codes passed: copy 0, quote 1, delete 3, report 5.
        view.findViewById<ImageView>(R.id.menuCopy).setOnClickListener { MessageMenuAction(controller, message, this, 0).invoke(it) }
        view.findViewById<ImageView>(R.id.menuQuote).setOnClickListener { MessageMenuAction(controller, message, this, 1).invoke(it) }
        view.findViewById<ImageView>(R.id.menuDelete).setOnClickListener { MessageMenuAction(controller, message, this, 3).invoke(it) }
        view.findViewById<ImageView>(R.id.menuReport).apply {
            visibility = if (isAi) View.VISIBLE else View.GONE
            setOnClickListener { MessageMenuAction(controller, message, this@ChatMessagePopupMenu, 5).invoke(it) }
        }
        view.findViewById<ImageView>(R.id.menuUpvote).apply {
            visibility = if (isAi) View.VISIBLE else View.GONE
            // The icon shows the current flag. VoteMenuAction receives that flag with code 0 for
            // upvote and 1 for respond.
            setImageResource(if (message.upvote) DrawableRes.ic_chat_menu_upvote_selected else DrawableRes.ic_chat_menu_upvote)
            setOnClickListener { VoteMenuAction(message.upvote, message, this@ChatMessagePopupMenu, controller, 0).invoke(it) }
        }
        view.findViewById<ImageView>(R.id.menuRespond).apply {
            visibility = if (isAi) View.VISIBLE else View.GONE
            setImageResource(if (message.respond) DrawableRes.ic_chat_menu_respond_selected else DrawableRes.ic_chat_menu_respond)
            setOnClickListener { VoteMenuAction(message.respond, message, this@ChatMessagePopupMenu, controller, 1).invoke(it) }
        }
        // Passing true as the last argument makes the window focusable.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .also { it.showAsDropDown(anchor) }
    }

    /** Closes the menu once a vote's new icon has been seen (ChatMenuRunnable). */
    fun refreshVisibility() = dismiss()

    /**
     * 隐藏弹出菜单（幂等），并清除待处理的回调。
     */
    fun dismiss() {
        // A null token removes every pending callback and message on the handler.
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
        // The new clip, labelled "chat_message", replaces whatever the primary clip held.
        clipboard.setPrimaryClip(clip)
    }
}
