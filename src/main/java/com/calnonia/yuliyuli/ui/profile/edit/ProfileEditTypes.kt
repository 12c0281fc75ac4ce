package com.calnonia.yuliyuli.ui.profile.edit

/** Intents of the profile editor. */
typealias ProfileEditIntent = ProfileEditAction

/** Close the editor (back, or saved). */
object CloseProfileEdit : ProfileEditEvent()

/** Opens ProfileNameEditActivity with the current nickname. */
data class AssistantMessageHolder(val nickname: String?) : ProfileEditEvent()
