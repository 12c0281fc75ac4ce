package com.calnonia.yuliyuli.data.feed

/** Comment post failed; message is the server's text, null when blank or missing. */
data class CommentFailure(val message: String?) : FeedLikeState()
