/*
 * Drives the archive manager screen. handleIntent runs each intent in its own coroutine, changes
 * ArchiveManagerState through setState, and sends one-off effects such as toasts, loading-dialog
 * toggles and navigation. Every server call reads only the first emission of a repository flow. A
 * failed Result and a non-success ApiResponse are treated alike: both show the server message or a
 * generic failure toast. Successful changes reload the list through loadArchives, which also polls
 * copy status while an archive is copying. Switching and creating both end in afterSwitch.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.lifecycle.viewModelScope
import app.util.Utils.getString
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.archive.repository.ArchiveRepositoryImpl
import com.calnonia.yuliyuli.data.bean.UserVersionItemDto
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mvi.BaseViewModel

/**
 * 存档管理：列表、新建、复制（轮询复制状态）、切换、重命名、删除。最多 3 个存档。
 */
@HiltViewModel
class ArchiveManagerViewModel @Inject constructor(
    private val archiveRepository: ArchiveRepositoryImpl,
    private val userRepository: UserRepositoryImpl,
    private val messageRepository: MessageRepositoryImpl,
) : BaseViewModel<ArchiveManagerState, ArchiveManagerAction>() {

    /**
     * The list is loaded once when the view model is created, not each time the screen is shown.
     */
    init {
        viewModelScope.launch { loadArchives() }
    }

    override fun createInitialState(): ArchiveManagerState = ArchiveManagerState()

    /**
     * Each intent gets its own coroutine, so two quick taps can run at the same time and their
     * server calls and setState updates may interleave.
     */
    fun handleIntent(intent: ArchiveManagerEvent) {
        viewModelScope.launch {
            when (intent) {
                is SetMoreMenu -> setState { ArchiveStateUpdater(intent, 3)(it) }
                is ClickCopyArchive -> if (currentState.archives.size >= 3) {
                    setState { ArchiveFallbackTransform(4)(it) as ArchiveManagerState }
                } else {
                    setState { ArchiveStateUpdater(intent, 0)(it) }
                }
                is ClickSwitchArchive -> setState { ArchiveStateUpdater(intent, 1)(it) }
                is ClickDeleteArchive -> setState { ArchiveStateUpdater(intent, 2)(it) }
                is ClickRenameArchive -> {
                    // The more menu is closed before the lookup, so it closes even when the
                    // archive is gone.
                    setState { copy(moreMenuForArchiveId = null) }
                    // An id that is missing from the list ends the coroutine quietly: no editor
                    // opens and no toast is shown.
                    val archive = currentState.archives.firstOrNull { it.id == intent.archiveId } ?: return@launch
                    sendEffect(LaunchRenameEditor(archive.id, archive.title))
                }
                is RenameArchiveResult -> runAction(
                    archiveRepository.updateDisplayName(intent.archiveId.toLong(), intent.newTitle),
                    StringResources.archive_rename_success,
                )
                is ClickRetryCopyArchive -> {
                    setState { copy(moreMenuForArchiveId = null) }
                    copyArchive(archiveRepository.retryCopyUserVersion(intent.archiveId.toLong(), UUID.randomUUID().toString()))
                }
                ClickAddArchive -> if (currentState.archives.size >= 3) {
                    setState { ArchiveFallbackTransform(4)(it) as ArchiveManagerState }
                } else {
                    setState { copy(activeDialog = NewArchiveAction.INSTANCE) }
                }
                // Cancelling a dialog and tapping manage in the limit dialog apply the same
                // transform.
                ClickCancelDialog, ClickLimitManage -> setState { ArchiveFallbackTransform(0)(it) as ArchiveManagerState }
                ClickBack -> sendEffect(NavigateBackAction.INSTANCE)
                is ConfirmCopyArchive -> {
                    setState { copy(activeDialog = null, moreMenuForArchiveId = null) }
                    copyArchive(archiveRepository.copyUserVersion(intent.archiveId.toLong(), UUID.randomUUID().toString()))
                }
                is ConfirmDeleteArchive -> {
                    setState { copy(activeDialog = null) }
                    runAction(archiveRepository.deleteUserVersion(intent.archiveId.toLong()), StringResources.archive_delete_success)
                }
                is ConfirmSwitchArchive -> {
                    setState { copy(activeDialog = null) }
                    switchTo(intent.archiveId.toLong())
                }
                ConfirmNewArchive -> {
                    setState { copy(activeDialog = null) }
                    // The loading dialog wraps only the create call and is hidden before the
                    // result is checked, so it also closes on failure.
                    sendEffect(UpdateLoadingDialogVisibleAction(true))
                    val created = archiveRepository.createUserVersion().first().getOrNull()
                    sendEffect(UpdateLoadingDialogVisibleAction(false))
                    // created is null when the flow's Result failed, and data is also null for a
                    // non-success response. Both cases end in a toast.
                    val data = created?.takeIf { it.isSuccess }?.data
                    if (data == null) {
                        toast(created)
                    } else {
                        sendEffect(ShowToast(getString(StringResources.archive_create_success)))
                        // A new archive becomes the current one: switched at the server as a switch is.
                        switchTo(data.id)
                    }
                }
            }
        }
    }

    /** GET /user-versions：刷新列表；有复制中的存档时轮询其复制状态 */
    private suspend fun loadArchives() {
        val response = archiveRepository.listUserVersions().first().getOrNull()
        val list = response?.takeIf { it.isSuccess }?.data
        if (list == null) {
            toast(response)
            return
        }
        setState { copy(archives = list.map { it.toUi() }) }
        // Only the first copying archive is polled, and polling runs inside this call, so
        // loadArchives suspends until that copy ends. The reload that follows can then pick up the
        // next archive still copying.
        currentState.archives.firstOrNull { it.isCopying }?.let { pollCopyStatus(it) }
    }

    private suspend fun pollCopyStatus(archive: ArchiveItemUi) {
        // Polls every 2 s until the server reports the copy finished, then reloads the list.
        while (true) {
            delay(2000)
            val status = archiveRepository.getCopyStatus(archive.id.toLong(), archive.copyJobId).first().getOrNull()
            val data = status?.takeIf { it.isSuccess }?.data
            // A failed or non-success status call ends polling with a toast and leaves the list as
            // it was.
            if (data == null) {
                sendEffect(ShowToast(getString(StringResources.archive_copy_status_update_failed)))
                return
            }
            if (data.finished) {
                loadArchives()
                return
            }
        }
    }

    private suspend fun copyArchive(flow: Flow<Result<ApiResponse<*>>>) {
        val response = flow.first().getOrNull()
        // A null response and a non-success response both produce a toast. On success the list
        // reloads without a success toast, unlike runAction.
        if (response?.isSuccess != true) {
            toast(response)
            return
        }
        loadArchives()
    }

    private suspend fun runAction(flow: Flow<Result<ApiResponse<*>>>, successText: Int) {
        val response = flow.first().getOrNull()
        if (response?.isSuccess == true) {
            sendEffect(ShowToast(getString(successText)))
            loadArchives()
        } else {
            toast(response)
        }
    }

    private suspend fun switchTo(versionId: Long) {
        sendEffect(UpdateLoadingDialogVisibleAction(true))
        val response = archiveRepository.switchUserVersion(versionId).first().getOrNull()
        sendEffect(UpdateLoadingDialogVisibleAction(false))
        // The new archive is recorded locally only after the server confirms the switch.
        if (response?.isSuccess == true) {
            afterSwitch(versionId)
        } else {
            toast(response)
        }
    }

    /** 当前存档已变：记录存档 id，清掉本地会话缓存，回到城市页 */
    private suspend fun afterSwitch(versionId: Long) {
        userRepository.archiveUser(versionId)
        messageRepository.clearLocalCacheByUid()
        sendEffect(NavigateToMainCityTabAction.INSTANCE)
    }

    private fun toast(response: ApiResponse<*>?) {
        // The server message is used unless it is null or blank. A null response always gets the
        // generic request-failed text.
        sendEffect(ShowToast(response?.message?.takeIf { it.isNotBlank() } ?: getString(StringResources.request_failed_toast)))
    }

    private fun UserVersionItemDto.toUi(): ArchiveItemUi {
        // A new formatter is built for each item, in the device locale. Both timestamps are read
        // as epoch milliseconds by Date.
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return ArchiveItemUi(
            id = id.toString(),
            title = displayName.ifBlank { getString(StringResources.archive_item_default_title) },
            defaultImageUrl = defaultImageUrl.orEmpty(),
            statusLabel = null,
            lastActiveDate = format.format(Date(lastActiveAt ?: createdAt)),
            createdDate = format.format(Date(createdAt)),
            isCurrent = isCurrent,
            copyStatus = when (copyStatus?.uppercase()) {
                // Matching ignores case because of uppercase(). Null, empty and the success words
                // all mean Normal. Any unrecognised value counts as Copying, so loadArchives will
                // poll that archive.
                null, "", "SUCCESS", "DONE" -> ArchiveCopyStatus.Normal
                "FAILED", "FAIL" -> ArchiveCopyStatus.Failed
                "TIMEOUT", "TIMED_OUT" -> ArchiveCopyStatus.TimedOut
                else -> ArchiveCopyStatus.Copying
            },
            copyJobId = copyJobId,
            copyHint = copyHint,
            fromSaveId = fromSaveId?.toString(),
        )
    }
}
