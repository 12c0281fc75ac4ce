package com.calnonia.yuliyuli.ui.profile.name

/** Intents of the nickname editor. */
typealias ProfileNameEditIntent = ProfileNameState

/** One-off effects of the nickname editor. */
typealias ProfileNameEffect = ProfileNameEvent

/** Back pressed: leave without a result. */
object CancelNameEvent : ProfileNameState()

/** Save pressed: check the length and return the nickname. */
object SaveNameEvent : ProfileNameState()

/** Finish with RESULT_CANCELED. */
object CancelEdit : ProfileNameEvent()

/** The field is single-line: line breaks typed or pasted into a nickname are dropped. */
internal fun sanitizeNicknameInput(input: String?): String = input.orEmpty().filterNot { it == '\n' || it == '\r' }

/** Same for the name of a save slot (archive). */
internal fun sanitizeArchiveNameInput(input: String?): String = input.orEmpty().filterNot { it == '\n' || it == '\r' }
