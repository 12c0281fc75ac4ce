package app.sysmessage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Payload of a system message; the link fields use snake_case keys. */
@Serializable
data class SysMessagePayload(
    val title: String? = null,
    val subtitle: String? = null,
    val content: String? = null,
    @SerialName("link_text") val linkText: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
)
