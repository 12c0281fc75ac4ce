/*
 * One comment line: its text parts, comment id and ownership flag.
 */
package com.calnonia.yuliyuli.ui.roledetail

data class MomentCommentLine(
    val parts: List<MomentCommentPart>,
    val commentId: Long = 0L,
    val isMine: Boolean = false,
)
