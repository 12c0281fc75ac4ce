/*
 * Holds the display data for one archive row, including optional copy progress; isCopying is true
 * only while copyStatus equals ArchiveCopyStatus.Copying.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class ArchiveItemUi(
    val id: String,
    val title: String = "\u5b58\u6863",
    val defaultImageUrl: String = "",
    val statusLabel: String?,
    val lastActiveDate: String = "2026/06/06",
    val createdDate: String = "2026/01/31",
    val isCurrent: Boolean,
    val copyStatus: ArchiveCopyStatus? = null,
    val copyJobId: Long? = null,
    val copyHint: String? = null,
    val fromSaveId: String? = null
) {
    val isCopying: Boolean
        get() = copyStatus == ArchiveCopyStatus.Copying
}
