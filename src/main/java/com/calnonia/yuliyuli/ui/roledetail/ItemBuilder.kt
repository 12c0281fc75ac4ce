/*
 * Turns a call with moment id, text and timestamp into one intent object for callback. The class
 * is itself an (Int, String, Long) -> Unit, so an instance can be passed wherever that function
 * type is expected.
 */
package com.calnonia.yuliyuli.ui.roledetail

import com.calnonia.yuliyuli.ui.session.freshnews.SendFreshMomentCommentIntent
import id.SendMomentComment

/**
 * 把评论参数包装成意图后交给回调：kind 为 0 时生成 [SendMomentComment]，否则生成 [SendFreshMomentCommentIntent]。
 */
class ItemBuilder(private val callback: (Any) -> Unit, private val kind: Int) :
    (Int, String, Long) -> Unit {

    override fun invoke(momentId: Int, content: String, timestamp: Long) {
        // kind is fixed at construction, so each instance emits the same intent type on every
        // call; callback receives Any and must check the type itself.
        when (kind) {
            0 -> callback(SendMomentComment(momentId, content, timestamp))
            else -> callback(SendFreshMomentCommentIntent(momentId, content, timestamp))
        }
    }

}
