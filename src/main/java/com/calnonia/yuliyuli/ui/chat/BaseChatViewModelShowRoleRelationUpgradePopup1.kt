/*
 * Calls the view model's showRoleRelationUpgradePopup with null and returns its result unchanged.
 */
package com.calnonia.yuliyuli.ui.chat

internal class BaseChatViewModelShowRoleRelationUpgradePopup1(
    private val viewModel: BaseChatViewModel,
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.showRoleRelationUpgradePopup(null)
    }
}
