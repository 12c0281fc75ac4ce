/*
 * Handles chat UI callbacks for a chat activity. As a Coil ImageRequest.Listener, it resets the
 * chat background when the image fails to load, and kind picks the branch: 1 treats the activity
 * as a ChatActivity, and any other value treats it as a StarDreamChatActivity. The menu callbacks
 * log first. Then they either show a confirmation dialog whose ChatSendAction callback carries a
 * case number, open a dislike reason dialog, or send an intent to the activity's view model.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.View
import com.calnonia.yuliyuli.DrawableRes
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import app.helper.AppUtils

class ChatController(
    val activity: BaseChatActivity,
    private val kind: Int,
) : ImageRequest.Listener {

    /** The chat background failed to load: fall back to the plain background. */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The cast in each branch throws ClassCastException if the activity is not of that type,
        // for example kind 1 with a StarDreamChatActivity.
        when (this.kind) {
            1 -> {
                val activity = activity as ChatActivity
                activity.applyChatBackground(activity)
                // The image view and its mask overlay are both hidden, so only what
                // applyChatBackground set stays visible.
                activity.binding.chatBackground.visibility = View.GONE
                activity.bgMaskOverlay.visibility = View.GONE
            }
            else -> {
                val activity = activity as StarDreamChatActivity
                activity.binding.chatBackground.setImageResource(
                    DrawableRes.common_ic_star_dream_default_bg
                )
            }
        }
    }

    /**
     * Only logs the ids and does not touch the clipboard.
     */
    fun onCopy(msg: ChatMessageUi) {
        activity.logger.debug("onCopy msgId=${msg.msgId}", false)
    }

    fun onDelete(msg: ChatMessageUi) {
        activity.logger.debug(
            "onDelete msgId=${msg.msgId}, localMsgId=${msg.localMsgId}",
            false
        )

        // 1. 已生成记忆的消息 → 弹窗说明
        if (msg.isSummarized) {
            // The third ChatSendAction argument (0, 1 or 2) tells the callback which case was
            // confirmed. The order of the checks matters: a summarized message takes case 0 even
            // when it is local-only.
            AppUtils.showMessageDialog(
                context = activity,
                title = "确认删除吗？",
                text3 = "这条消息已生成记忆，删除后记忆仍会保留",
                text5 = "确认删除",
                callback = ChatSendAction(
                    activity,
                    msg,
                    0
                )
            )
            return
        }

        // 2. 只有 localMsgId 的本地消息 → 弹确认框
        if (msg.msgId <= 0 && msg.localMsgId > 0) {
            AppUtils.showMessageDialog(
                context = activity,
                title = "确认删除这条消息吗？",
                text3 = "删除后将无法恢复",
                text5 = "确认删除",
                callback = ChatSendAction(
                    activity,
                    msg,
                    1
                )
            )
            return
        }

        // 3. 其他消息 → 弹确认框
        AppUtils.showMessageDialog(
            context = activity,
            title = "确认删除这条消息吗？",
            text3 = "删除后将无法恢复",
            text5 = "确认删除",
            callback = ChatSendAction(
                activity,
                msg,
                2
            )
        )
    }

    /**
     * With isConfirm true, a reason dialog opens whose confirm callback holds msgId. With false,
     * DislikeMessage is sent at once with false and a null third argument.
     */
    fun onDislike(msgId: Long, isConfirm: Boolean) {
        activity.logger.debug("onDislike msgId=$msgId, confirm=$isConfirm", false)
        if (isConfirm) {
            DislikeReasonDialog(
                context = activity,
                onConfirm = ChatStateUpdater2(activity, 0, msgId),
            ).show()
        } else {
            activity.viewModel.handleIntent(DislikeMessage(msgId, false, null))
        }
    }

    /**
     * The quote intent carries both the id and the content, so the content is taken from this
     * message object as it was at that time.
     */
    fun onQuote(msg: ChatMessageUi) {
        val msgId = msg.msgId
        activity.logger.debug("onQuote msgId=$msgId", false)
        activity.viewModel.handleIntent(QuoteMessage(msgId, msg.content))
    }
}
