/*
 * Every upload reads the whole image from its Uri into memory. It then passes the bytes and a file
 * name to the upload data source inside a BaseRepository wrapper, which returns the flow.
 * uploadImage and uploadAvatar hand back the raw ApiResponse, while uploadShortChatImage converts
 * it to XinYuResult through its transform.
 */
package com.calnonia.yuliyuli.data.upload.repository

import android.content.Context
import android.net.Uri
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.upload.source.remote.UploadDataSourceImpl
import kotlinx.coroutines.flow.Flow
import serializers.ShortChatImageUploadData

/**
 * Uploads a picked image (read from its content Uri) through [UploadDataSourceImpl]; each call
 * gives a one-value flow.
 */
class UploadRepositoryImpl(
    private val context: Context,
    private val uploadDataSource: UploadDataSourceImpl,
) : BaseRepository() {

    /** The image's bytes and a file name (the Uri's last path segment) for the multipart part. */
    private fun readImage(uri: Uri): Pair<ByteArray, String> {
        // A null stream from openInputStream becomes an IllegalArgumentException. When there is a
        // stream, use closes it even if reading fails.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("cannot read $uri")
        return bytes to (uri.lastPathSegment ?: "image.jpg")
    }

    /** Uploads an image; the response's data is the uploaded file's URL. */
    fun uploadImage(uri: Uri): Flow<Result<ApiResponse<String>>> = executeRepositoryApiCall {
        val (bytes, fileName) = readImage(uri)
        uploadDataSource.uploadImage(bytes, fileName)
    }

    /** The same upload as [uploadImage], for the profile avatar. */
    fun uploadAvatar(uri: Uri): Flow<Result<ApiResponse<String>>> = uploadImage(uri)

    /** Uploads a chat image into the session's image cache. */
    fun uploadShortChatImage(uri: Uri, sessionId: String): Flow<XinYuResult<ShortChatImageUploadData>> =
        executeRepositoryApiCallWithXinYuResult(
            transform = { rsp: ApiResponse<ShortChatImageUploadData> ->
                val data = rsp.data
                if (rsp.isSuccess() && data != null) {
                    // Success needs both isSuccess and non-null data. For example, a successful
                    // response with null data, no code and no msg becomes Failure(-1, "上传失败").
                    XinYuResult.Success(data, rsp.msg.orEmpty())
                } else {
                    XinYuResult.Failure(rsp.code ?: -1, rsp.msg ?: "上传失败")
                }
            },
            requestBlock = {
                val (bytes, fileName) = readImage(uri)
                uploadDataSource.uploadShortChatImageCache(bytes, fileName, sessionId)
            },
        )
}
