/*
 * One-off effect carrying the member-center page URL to open.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

internal data class NavigateToMemberCenter
internal constructor(val url: String) : LLMModelEvent()
