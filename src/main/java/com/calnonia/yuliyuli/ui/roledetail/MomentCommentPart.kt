/*
 * One run of comment text, flagged as a user link with an optional character id.
 */
package com.calnonia.yuliyuli.ui.roledetail

data class MomentCommentPart(
    val text: String,
    val isUserLink: Boolean,
    /** userLink 锚点的 characterId */
    val linkCharacterId: Long?,
)
