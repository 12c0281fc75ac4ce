/*
 * Shared types for the archive manager: aliases that give other names to its event, effect and
 * item types, the copy-status enum, parameterless events, and extensions that map each confirm
 * dialog to the intent its button sends.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

/** 存档管理页当前弹窗（复制、切换、删除、新建、达到上限） */
abstract class ArchiveAction

/** 存档管理页意图 */
typealias ArchiveManagerIntent = ArchiveManagerEvent

/** 存档条目点击与确认意图 */
typealias ArchiveClickAction = ArchiveManagerEvent

/** 存档管理页一次性效果 */
typealias ArchiveActionBase = ArchiveManagerAction

/** 存档列表条目 */
typealias ArchiveItem = ArchiveItemUi

/** 存档复制状态 */
enum class ArchiveCopyStatus {
    Normal,
    Copying,
    Failed,
    TimedOut,
}

/** 点击新建存档 */
data object ClickAddArchive : ArchiveManagerEvent()

/** 确认新建存档 */
data object ConfirmNewArchive : ArchiveManagerEvent()

/** 取消或关闭弹窗 */
data object ClickCancelDialog : ArchiveManagerEvent()

/** 达到上限弹窗中点击“管理” */
data object ClickLimitManage : ArchiveManagerEvent()

/** 点击返回 */
data object ClickBack : ArchiveManagerEvent()

/** 弹窗确认按钮对应的意图 */
internal fun CopyArchive.confirmIntent() = ConfirmCopyArchive(archiveId)

/**
 * Each confirm intent carries over only the dialog's archiveId.
 */
internal fun SwitchArchive.confirmIntent() = ConfirmSwitchArchive(archiveId)

internal fun DeleteArchive.confirmIntent() = ConfirmDeleteArchive(archiveId)
