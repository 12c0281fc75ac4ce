package com.calnonia.yuliyuli.ui.stardream.llmmodel

/** The confirm prompt's accept button: switch to the pending preset without asking again. */
object ConfirmSwitchEvent : LLMModelUiEvent()

/** The confirm prompt's cancel button or dismissal. */
object CancelSwitchEvent : LLMModelUiEvent()

/** A member-only model's renew entry: opens the member centre. */
object OpenMemberCenterEvent : LLMModelUiEvent()

/** Sent on every resume after the first: reloads the models and the member status. */
object ScreenResume : LLMModelUiEvent()

/** Closes the screen. */
object CloseScreen : LLMModelEvent()
