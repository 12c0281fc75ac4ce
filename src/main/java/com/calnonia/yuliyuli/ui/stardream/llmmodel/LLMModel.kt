/*
 * One entry of LLMModelState.models, mapped from server records in loadModels with null texts
 * replaced by empty strings.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

data class LLMModel
constructor(
    val presetId: Long,
    val name: String,
    val desc: String,
    val costText: String,
    val billingMode: String?,
    val tokenUnit: Int,
    val memberExclusive: Boolean,
    val enabled: Boolean,
    val locked: Boolean,
    val lockedText: String?,
)
