/*
 * Holds one analytics event for kotlinx serialization, and the short constructor fills in the
 * platform, OS and app version fields so callers only supply the event data.
 */
package app.payload

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name no matter which package this class lives in.
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.analytics.model.EventTrackingRequest")
data class EventTrackingRequest(
    val userId: Long,
    val metaId: Long,
    val clientTime: Long,
    val serviceId: String? = null,
    val sessionId: Long? = null,
    val seq: Int? = null,
    val props: String? = null,
    val platform: String,
    val osVersion: String,
    val appVersion: String,
    val deviceId: String,
    val ipAddress: String? = null
) {
    /**
     * serviceId, sessionId, seq and ipAddress stay null here, and osVersion is read from the
     * running device.
     */
    constructor(
        userId: Long,
        metaId: Long,
        clientTime: Long,
        props: String?,
        deviceId: String
    ) : this(
        userId = userId,
        metaId = metaId,
        clientTime = clientTime,
        props = props,
        platform = "Android",
        osVersion = Build.VERSION.RELEASE,
        appVersion = "1.2.0",
        deviceId = deviceId
    )
}
