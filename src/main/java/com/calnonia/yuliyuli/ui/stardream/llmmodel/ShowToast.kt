/*
 * One-off effect asking the screen to show message as a toast.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

internal data class ShowToast
internal constructor(val message: String) : LLMModelEvent()
