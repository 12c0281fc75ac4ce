package com.calnonia.yuliyuli.ui.chat

/**
 * 好感度阶段升级事件。
 *
 * @param previousStage 升级前的阶段
 * @param currentStage 升级后的阶段
 */
data class TriggerFavorabilityUpgrade(
    val previousStage: String,
    val currentStage: String,
) : ChatUiEvent()
