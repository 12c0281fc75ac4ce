/*
 * Runs a conflict check for the target and routes the deep link by its result. For codes 1305 and
 * 1308, it shows a toast; if a session id was passed, it also opens the plain chat. For code 1301,
 * for a reported conflict, or when the check fails, it opens the dream detail page. Otherwise it
 * starts the star dream chat.
 */
package com.calnonia.yuliyuli.utils

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.RouteLogTag
import com.calnonia.yuliyuli.data.bean.StarDreamConflictCheckRsp
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import kotlinx.coroutines.flow.first
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import app.util.Utils

/**
 * 导航到星梦聊天界面
 */
internal suspend fun navigateToDreamChat(
    repository: StarDreamRepositoryImpl,
    targetId: String,
    sessionId: String?,
    partnerName: String,
    context: Context,
    dreamId: Long,
    uri: Uri
) {
    RouteLogTag.route.info("navigateToDreamChat: conflictCheck", false)
    // Only the first emitted result is awaited, and the rest of the flow is ignored.
    repository.conflictCheck(targetId).first().onSuccess { resp ->
        RouteLogTag.route.info("navigateToDreamChat: conflictCheck onSuccess response.code ${resp.code}  sessionId = ${sessionId}", false)
        when (resp.code) {
            1305, 1308 -> {
                // A blank session id counts as missing here, so no chat is opened for it.
                if (sessionId.isNullOrBlank()) {
                    // sessionId不存在，提示服务端消息或过期文案
                    val toastContent = resp.message?.takeIf { it.isNotBlank() } ?: Utils.getFormattedString(
                                StringResources.stardream_scene_expire_hint)
                    Toast.makeText(
                        context,
                        toastContent,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // sessionId存在，进入聊天框
                    Toast.makeText(
                        context,
                        "你和${partnerName}的星梦已经结束了，去和他继续聊天吧",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Opens the ordinary chat screen rather than the star dream chat, passing
                    // dreamId along.
                    ChatActivity.start(context, sessionId, partnerName, 0, dreamId)
                }
            }

            1301 -> {
                DeepLinkRouter.navigateToDreamDetail(context, uri)
            }
            else -> {
                // 存在冲突 - 跳转星梦详情页
                val hasConflict = (resp.data as StarDreamConflictCheckRsp?)?.hasConflict ?: false
                // A null response body or a missing flag counts as no conflict, so the chat branch
                // runs.
                if (hasConflict) {
                    DeepLinkRouter.navigateToDreamDetail(context, uri)
                } else {
                    // sessionId存在 - 进入聊天页面
                    val sid = (resp.data as StarDreamConflictCheckRsp?)?.sessionId ?: sessionId ?: ""
                    // The response's session id wins over the passed one: if data.sessionId is
                    // null and sessionId is "abc", "abc" is used. If both are missing, sid is ""
                    // and nothing opens.
                    if (sid.isNotBlank()) StarDreamChatActivity.start(context, sid)
                }
            }
        }
    }.onFailure { error ->
        // 接口失败时，直接跳转星梦详情页
        RouteLogTag.route.warn("navigateToDreamChat: conflict check failed: ${error.message}")
        DeepLinkRouter.navigateToDreamDetail(context, uri)
    }
}
