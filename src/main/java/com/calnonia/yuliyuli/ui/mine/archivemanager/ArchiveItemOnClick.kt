package com.calnonia.yuliyuli.ui.mine.archivemanager

/**
 * The toggle decision uses the state captured at creation, so a new instance is needed whenever
 * state changes.
 */
class ArchiveItemOnClick(
    val state: ArchiveManagerState,
    private val item: ArchiveItemUi,
    private val onSelect: (ArchiveManagerEvent) -> Unit
) : Function0<Unit> {

    override fun invoke() {

        val moreMenuArchiveId = state.moreMenuForArchiveId
        // Toggles the menu: opens it unless it is already open for this archive
        var showMenu = false
        if (moreMenuArchiveId != item.id) {
            showMenu = true
        }
        onSelect(SetMoreMenu(item.id, showMenu))
    }
}
