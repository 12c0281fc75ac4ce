/*
 * Session action that opens the star dream chat for a session and character.
 */
package com.calnonia.yuliyuli.ui.session

data class NavigateToStarDreamChat(val sessionId: String, val characterName: String) : SessionAction2()
