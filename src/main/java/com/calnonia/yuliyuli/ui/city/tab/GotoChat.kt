package com.calnonia.yuliyuli.ui.city.tab

/**
 * Event to open a chat; feed comment id and text default to null.
 */
data class GotoChat(
    val sessionId: String,
    val characterName: String,
    val feedCommentId: Long? = null,
    val feedCommentContent: String? = null
) : CityTabEvent()
{
}
