/*
 * Turns an archive click into a new ArchiveManagerState, with the kind number choosing how to read
 * the action. Kinds 0–2 open a copy, switch or delete dialog for the action's archive id. Any
 * other kind treats the action as SetMoreMenu.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager


internal class ArchiveStateUpdater(
    private val action: ArchiveClickAction,
    private val kind: Int
) : Function1<ArchiveManagerState, ArchiveManagerState> {

    override fun invoke(state: ArchiveManagerState): ArchiveManagerState {
        return when (kind) {
            // 点击复制 → 弹窗
            0 -> state.copy(activeDialog = CopyArchive((action as ClickCopyArchive).archiveId))
            // 点击切换 → 弹窗，同时关闭菜单
            1 -> state.copy(
                moreMenuForArchiveId = null,
                activeDialog = SwitchArchive((action as ClickSwitchArchive).archiveId)
            )
            // 点击删除 → 弹窗，同时关闭菜单
            2 -> state.copy(
                moreMenuForArchiveId = null,
                activeDialog = DeleteArchive((action as ClickDeleteArchive).archiveId)
            )
            // 弹出/关闭更多菜单
            else -> {
                val menu = action as SetMoreMenu
                // Collapsing sets the id to null whichever archive sent it, so this single field
                // tracks at most one open menu.
                state.copy(moreMenuForArchiveId = if (menu.expanded) menu.archiveId else null)
            }
        }
    }
}
