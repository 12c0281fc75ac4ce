/*
 * Holds the status of one copy job between two saves as a serializable value whose fields all have
 * defaults, so payloads that omit fields still decode.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Omitted fields become null, except the three flags, which default to false and so read as not
 * allowed or not finished.
 */
@Serializable
data class UserVersionCopyStatusDto(
    val jobId: Long? = null,
    val fromSaveId: Long? = null,
    val toSaveId: Long? = null,
    val copyStatus: String? = null,
    val phase: String? = null,
    val progressPercent: Int? = null,
    val snapshotAt: Long? = null,
    val createdAt: Long? = null,
    val clientTimeoutAt: Long? = null,
    val hardDeadlineAt: Long? = null,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    val canRetry: Boolean = false,
    val canDelete: Boolean = false,
    val finished: Boolean = false
)
