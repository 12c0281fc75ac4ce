/*
 * On invoke, forwards the stored popup text to claimRoleRelationUpgradePopupOnEnter on the view
 * model.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * 入场时认领角色关系提升弹窗。
 */
class HandleRoleRelationUpgradePopupOnEnter2 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val popupText: String,
) {
  suspend operator fun invoke() =
    viewModel.claimRoleRelationUpgradePopupOnEnter(popupText)
}
