/*
 * Comment-creation success result holding the server's created-comment VO, returned by
 * postMomentComment.
 */
package com.calnonia.yuliyuli.data.feed

import com.calnonia.yuliyuli.data.bean.FeedCommentCreatedVo

/** 评论创建成功结果，携带服务端返回的 VO。 */
data class FeedCommentSuccess internal constructor(val vo: FeedCommentCreatedVo) : FeedLikeState() {
    override fun toString(): String = "Success(vo=$vo)"
}
