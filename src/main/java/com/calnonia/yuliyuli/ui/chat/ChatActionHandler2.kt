/*
 * Dispatches one callback value to one of nine chat-screen operations on a BaseChatActivity,
 * chosen by the integer fixed at construction, so one class can serve wherever a (Any?) -> Unit
 * callback is expected. Each branch casts the argument itself, then writes activity state
 * directly, opens a WebViewActivity, or forwards an intent or effect to the activity's view model.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.parseStarDreamMemoryCard
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.resizeImageUrl

/**
 * 聊天页回调，按 [action] 编号分派到 [activity] 上的不同操作。
 */
class ChatActionHandler2(
    private val activity: BaseChatActivity,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * arg is a ChatMessageUi for actions 0, 1, 4, 5, 6 and else, a Long for 3 and 7, unused for 2;
     * any other type throws ClassCastException. Every action above 7 falls to the edit branch.
     */
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                // 星梦回忆卡片：会话 id 非空时发送跳转事件
                val msg = arg as ChatMessageUi
                val card = parseStarDreamMemoryCard(msg)
                // A null card or an empty session id sends nothing; the star dream id is passed on
                // unchecked.
                if (card != null && card.sessionId.isNotEmpty()) {
                    activity.viewModel.sendEffect(NavigateToStarDreamMemory(card.sessionId, card.starDreamId))
                }
            }
            1 -> {
                // 图片预览：原图与 480 宽缩略图
                val msg = arg as ChatMessageUi
                val hintText = msg.imageUrl()
                if (!hintText.isBlank()) {
                    // A blank image URL changes nothing. Otherwise messagesState gets the original
                    // URL and inspirationsState its 480-wide variant, and loadingState is set to
                    // true only after both lists are filled.
                    activity.messagesState.value = listOf(hintText)
                    activity.inspirationsState.value =
                        listOf(resizeImageUrl(480, msg.imageUrl()))
                    activity.loadingState.value = true
                }
            }
            2 -> {
                // 打开角色相关网页
                val characterId = activity.viewModel.characterId
                // Opens the page only when the character id is positive and the chat type is a
                // character session; in any other case the call does nothing.
                if (characterId > 0L) {
                    val chatSessid = activity.viewModel.chatType
                    if (SessionType.isCharacterSession(chatSessid)) {
                        // For characterId 42 this builds RELATION_URL followed by
                        // "?characterId=42&_bottomDialog=true&_fullscreen=1".
                        var url = BaseChatActivity.RELATION_URL + "?characterId=$characterId"
                        url += "&_bottomDialog=true&_fullscreen=1"
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("extra_url", url)
                        activity.startActivity(intent)
                    }
                }
            }
            3 -> {
                activity.viewModel.handleIntent(activity.actionForMessageId(arg as Long))
            }
            4 -> {
                val msg = arg as ChatMessageUi
                val scrollState = activity.scrollState
                // The list is pinned to the bottom and the user-scrolled flag is cleared before
                // the message's action reaches the view model.
                scrollState.stickToBottom = true
                scrollState.userScrolledAway = false
                activity.viewModel.handleIntent(activity.actionForMessage(msg))
            }
            5 -> {
                val msg = arg as ChatMessageUi
                activity.handleMessageClick(msg)
            }
            6 -> {
                val msg = arg as ChatMessageUi
                activity.viewModel.handleIntent(ToggleVoiceMessage(msg.msgId))
            }
            7 -> {
                activity.handleMessageId(arg as Long)
            }
            else -> {
                // 进入编辑
                val msg = arg as ChatMessageUi
                val msgId = msg.msgId
                // The id is logged and then sent to the view model as StartEdit.
                activity.logger.info("onEditClick msgId=$msgId", false)
                activity.viewModel.handleIntent(StartEdit(msgId))
            }
        }
    }
}
