/*
 * Names the intents and effects of the group screens. The type aliases create no new types:
 * GroupFieldIntent and GroupFieldEditIntent both mean GroupUiEffect, SelectGroupFriendsIntent
 * means GroupNavigation, and GroupEditIntent means GroupIntent. A handler typed with an alias
 * therefore accepts every subclass of its base type.
 */
package com.calnonia.yuliyuli.ui.session.group

/** One-off effects of the group edit screen. */
typealias GroupEffect = GroupAction2

/** Intents of the group field editor (name or topic). */
typealias GroupFieldIntent = GroupUiEffect

/** Which group field GroupFieldEditActivity edits; sent by name in the "group_field_type" extra. */
enum class GroupFieldType { NAME, TOPIC }

/**
 * Intents of the group edit screen; each one is a single object that carries no data.
 */
object EditNameClick : GroupIntent()

object EditTopicClick : GroupIntent()

object SelectFriendsClick : GroupIntent()

object SaveClick : GroupIntent()

/** Leaves the group edit screen without a result. */
object FinishWithoutResult : GroupAction2()

object GroupFieldEditBackIntent : GroupUiEffect()

object GroupFieldEditSaveIntent : GroupUiEffect()

/** Loads the friends, keeping the ids chosen before. */
data class GroupEditInit(val preselectedIds: List<String>) : GroupNavigation()

/** Back from friend selection. */
object AddMemberClick : GroupNavigation()

/** Confirms the friend selection. */
object RemoveMemberClick : GroupNavigation()

/** Closes the field editor or the friend selection without a result. */
object CloseScreenEffect : GroupEvent()

/** Intents of the group field editor screen. */
typealias GroupFieldEditIntent = GroupUiEffect

/** Intents of the friend selection screen. */
typealias SelectGroupFriendsIntent = GroupNavigation

/** Intents of the group edit screen. */
typealias GroupEditIntent = GroupIntent
