/*
 * Serializable record of an uploaded log file's URL, name, size and content type.
 */
package app.log

import kotlinx.serialization.Serializable

@Serializable
data class LogUploadData(
    val url: String,
    val fileName: String,
    val fileSize: Long,
    val contentType: String
)
