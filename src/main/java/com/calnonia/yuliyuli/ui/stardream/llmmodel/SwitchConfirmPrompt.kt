package com.calnonia.yuliyuli.ui.stardream.llmmodel

/**
 * Texts for the switch confirm prompt; missing values become empty strings.
 */
data class SwitchConfirmPrompt
constructor(
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String,
)
