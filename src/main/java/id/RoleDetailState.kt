/*
 * Immutable snapshot of the role detail screen, holding the loaded detail, the load-failure and
 * not-found flags, a cursor-paged moments list with separate refresh, first-page and pagination
 * flags, the voice preview status and URL, and nullable error messages. Every property is a val,
 * so any change means building a new instance, usually through copy. The moments cursor is
 * nullable.
 */
package id

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import mvi.ViewState

/**
 * Only momentsPageSize and the three messages have defaults; every other field must be passed.
 */
data class RoleDetailState(
    val characterId: String,
    val detail: RoleDetailData?,
    val isLoading: Boolean,
    val loadFailed: Boolean,
    val isRoleNotFound: Boolean,
    val moments: List<MomentItem>,
    val momentsHasMore: Boolean,
    val momentsNextCursor: Long?,
    val isMomentsRefreshing: Boolean,
    val isMomentsPage1Loading: Boolean,
    val isMomentsPaginating: Boolean,
    val voicePreviewStatus: RoleVoicePreviewStatus,
    val voicePreviewAudioUrl: String?,
    val commentPostSuccessMomentIndex: Int?,
    val momentsPageSize: Int = MOMENTS_PAGE_SIZE,
    val errorMessage: String? = null,
    val momentsError: String? = null,
    val voicePreviewError: String? = null,
    val isContinuingStarDream: Boolean = false,
) : ViewState {
    companion object {
        /**
         * This is the default page size for moments, used when momentsPageSize is not passed, and
         * as a const it is inlined into the code that reads it.
         */
        const val MOMENTS_PAGE_SIZE = 20
    }

    override fun toString(): String {
        // Builds the text with a StringBuilder. The three error messages and isContinuingStarDream
        // are not appended, so they never show up in logged output.
        return buildString {
            append("RoleDetailState(")
            append("characterId=$characterId, ")
            append("detail=$detail, ")
            append("isLoading=$isLoading, ")
            append("loadFailed=$loadFailed, ")
            append("isRoleNotFound=$isRoleNotFound, ")
            append("moments=$moments, ")
            append("momentsHasMore=$momentsHasMore, ")
            append("momentsNextCursor=$momentsNextCursor, ")
            append("momentsPageSize=${MOMENTS_PAGE_SIZE}, ")
            append("isMomentsRefreshing=$isMomentsRefreshing, ")
            append("isMomentsPage1Loading=$isMomentsPage1Loading, ")
            append("isMomentsPaginating=$isMomentsPaginating, ")
            append("voicePreviewStatus=$voicePreviewStatus, ")
            append("voicePreviewAudioUrl=$voicePreviewAudioUrl, ")
            // This is the last field, so it has no trailing comma and space, and the closing
            // parenthesis follows directly.
            append("commentPostSuccessMomentIndex=$commentPostSuccessMomentIndex")
            append(")")
        }
    }
}
