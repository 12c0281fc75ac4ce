package com.calnonia.yuliyuli.data.analytics.repository

/**
 * Holds one event's meta id, optional identifiers and props for tracking.
 */
data class TrackEventParams(
    val metaId: Long,
    val serviceId: String? = null,
    val sessionId: String? = null,
    val seq: Long? = null,
    val props: String?
)
