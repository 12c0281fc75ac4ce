/*
 * Starts a collector on the role relation upgrade popup data that only logs each event with its
 * role ids; it sends no effect and changes no state.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.p_2
import kotlinx.coroutines.launch

internal fun BaseChatViewModel.observeRoleRelationUpgradePopup() {
    viewModelScope.launch {
        logger.log("type=7 角色关系升级弹窗观察器启动: sessionId=$sessionId, chatType=$chatType", true)
        h.m(p_2(uiState.roleRelationUpgradePopup, 1)).collect { info ->
            logger.log("type=7 角色关系升级弹窗触发: sessionId=$sessionId, OpenRoleId=${info.OpenRoleId}, CustomRoleId=${info.CustomRoleId}")
        }
    }
}
