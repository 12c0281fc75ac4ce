/*
 * Event carrying a comment's content together with the momentIndex and parentId it applies to.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

/** 新鲜事评论发送 */
data class SendFreshMomentCommentIntent(
    val momentIndex: Int,
    val content: String,
    val parentId: Long,
) : FreshNewsEvent() {
    override fun toString(): String =
        "SendFreshMomentComment(momentIndex=$momentIndex, content=$content, parentId=$parentId)"
}
