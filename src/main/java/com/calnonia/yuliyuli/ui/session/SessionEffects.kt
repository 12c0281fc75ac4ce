/*
 * Declares the session tab's navigation effects as SessionAction2 subclasses, which
 * SessionFragment.handleEffect matches by type.
 */
package com.calnonia.yuliyuli.ui.session

/** Opens a private or group chat. */
data class NavigateToChat(val characterId: Long, val sessionId: String, val chatType: Int, val name: String) : SessionAction2()

/** Opens the system messages. */
object NavigateToMemberSuccessEvent : SessionAction2()

/** Opens the shortcut entry. */
object NavigateToShortcut : SessionAction2()

/** Opens the team (group) creation. */
object NavigateToTeam : SessionAction2()

/** Opens the interaction reminders. */
object NavigateToYulichat : SessionAction2()

/**
 * handleEffect takes this alias, so a subclass it does not name reaches its else branch.
 */
typealias SessionEffect = SessionAction2
