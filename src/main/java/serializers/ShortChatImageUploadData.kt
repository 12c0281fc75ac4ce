/*
 * Serializable record of an uploaded chat image's storage key and URLs.
 */
package serializers

import kotlinx.serialization.Serializable

/**
 * Empty defaults let decoding succeed when fields are missing.
 */
@Serializable
data class ShortChatImageUploadData(
    val objectKey: String = "",
    val originalUrl: String = "",
    val thumbnailUrl: String = ""
)
