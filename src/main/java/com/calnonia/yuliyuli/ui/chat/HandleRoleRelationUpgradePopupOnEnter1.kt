/*
 * Holds a view model and a popup signal content, and on invoke passes that content straight to
 * showRoleRelationUpgradePopup.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent

/**
 * 角色关系提升弹窗入场处理。
 */
class HandleRoleRelationUpgradePopupOnEnter1 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val content: RoleRelationUpgradePopupSignalContent,
) {
  suspend operator fun invoke() = viewModel.showRoleRelationUpgradePopup(content)
}
