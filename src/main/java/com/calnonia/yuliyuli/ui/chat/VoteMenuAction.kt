/*
 * Handles the vote icons in the long-press panel. Kind 0 takes the like path and every other kind
 * the dislike path. Each path shows a notice and closes when the opposite flag is set and upvote
 * is false.
 */
package com.calnonia.yuliyuli.ui.chat

import android.widget.ImageView
import com.calnonia.yuliyuli.DrawableRes
import app.toast.ToastManager

/**
 * 气泡长按面板点击：点赞 / 点踩。
 */
class VoteMenuAction(
    val upvote: Boolean,
    val message: ChatMessageUi,
    val popupMenu: ChatMessagePopupMenu,
    val controller: ChatController,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any {
        val view = v as ImageView
        if (kind == 0) {
            val checked = message.respond
            if (!upvote && checked) {
                ToastManager.showNotice("请先取消点踩", true)
                popupMenu.dismiss()
            } else {
                // The icon changes at once. confirm is the inverse of upvote, so upvote true sends
                // LikeMessage with confirm false. A runnable posted 500 ms later closes the popup.
                view.setImageResource(if (upvote) DrawableRes.ic_chat_menu_upvote else DrawableRes.ic_chat_menu_upvote_selected)
                val msgId = message.msgId
                val confirm = !upvote
                val activity = controller.activity
                activity.logger.info("onLike msgId=$msgId, confirm=$confirm", false)
                activity.viewModel.handleIntent(LikeMessage(msgId, confirm))
                popupMenu.contentView.postDelayed(ChatMenuRunnable(popupMenu, 0), 500L)
            }
        } else {
            // The dislike path checks message.upvote instead. With upvote true it shows the
            // respond icon, calls onDislike with false and closes after 500 ms. With upvote false
            // it closes at once, then calls onDislike with true.
            val checked = message.upvote
            if (!upvote && checked) {
                ToastManager.showNotice("请先取消点赞", true)
                popupMenu.dismiss()
            } else if (upvote) {
                view.setImageResource(DrawableRes.ic_chat_menu_respond)
                controller.onDislike(message.msgId, false)
                popupMenu.contentView.postDelayed(ChatMenuRunnable(popupMenu, 1), 500L)
            } else {
                popupMenu.dismiss()
                controller.onDislike(message.msgId, true)
            }
        }
        return Unit
    }
}
