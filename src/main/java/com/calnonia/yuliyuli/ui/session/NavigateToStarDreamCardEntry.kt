/*
 * Session action that opens the star dream card entry for a character. chatSessionId defaults to
 * null.
 */
package com.calnonia.yuliyuli.ui.session

data class NavigateToStarDreamCardEntry(
    val chatSessionId: String? = null,
    val characterName: String,
    val sceneRegionId: Long?
) : SessionAction2()
