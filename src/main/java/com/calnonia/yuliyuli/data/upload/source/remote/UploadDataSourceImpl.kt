/*
 * Uploads image bytes as multipart POST requests sent through the shared HTTP client of
 * ApiService, and decodes the reply as JSON into ApiResponse. Both methods take the MIME type from
 * the file name and send the bytes as a part called "file", with Content-Type and
 * Content-Disposition headers. They differ only in the endpoint, the extra form fields and the
 * type of the response data. Every failure is caught inside the call, so callers check the
 * returned response instead of catching exceptions.
 */
package com.calnonia.yuliyuli.data.upload.source.remote

import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

/**
 * 上传相关的远程数据源实现
 */
class UploadDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {
    /**
     * Never throws for a failed upload. Any exception from sending the request or parsing the body
     * is logged and turned into ApiResponse.networkErrorResponse().
     */
    suspend fun uploadImage(bytes: ByteArray, fileName: String): com.calnonia.yuliyuli.core.repository.ApiResponse<String> =
        try {
            // ApiService works out the MIME type from fileName, and it becomes the Content-Type of
            // the file part only, not of the whole request.
            val mimeType = ApiService.getMimeType(fileName)
            val response = apiService.httpClient.request {
                // The base URL is read again on every call, so a change to it takes effect on the
                // next upload.
                url("${ApiService.getBaseUrl()}/upload/image")
                setBody(MultiPartFormDataContent(
                    formData {
                        append("file", bytes, Headers.build {
                            append(HttpHeaders.ContentType, mimeType)
                            // The key "file" given to append names the part. This header only adds
                            // the filename, which is placed between quotes exactly as given.
                            append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                        })
                    }
                ))
                method = HttpMethod.Post
            }
            // If the body is not JSON or does not match ApiResponse<String>, this call throws, and
            // the catch below turns the error into the network-error response.
            response.body<com.calnonia.yuliyuli.core.repository.ApiResponse<String>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${android.util.Log.getStackTraceString(e)}")
            com.calnonia.yuliyuli.core.repository.ApiResponse.networkErrorResponse()
        }

    suspend fun uploadShortChatImageCache(
        bytes: ByteArray,
        fileName: String,
        sessionId: String
    ): com.calnonia.yuliyuli.core.repository.ApiResponse<serializers.ShortChatImageUploadData> =
        try {
            // Each entry is sent as a plain text form field after the file part. To add another
            // field, add another pair here.
            val formParts = mapOf("sessionId" to sessionId)
            val mimeType = ApiService.getMimeType(fileName)
            val response = apiService.httpClient.request {
                url("${ApiService.getBaseUrl()}/short-chat/api/v1/image/cache/upload")
                setBody(MultiPartFormDataContent(
                    formData {
                        append(
                            "file",
                            bytes,
                            Headers.build {
                                append(HttpHeaders.ContentType, mimeType)
                                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            }
                        )
                        formParts.forEach { (key, value) -> append(key, value) }
                    }
                ))
                method = HttpMethod.Post
            }
            // The same request shape is used, but the data is decoded as ShortChatImageUploadData,
            // so the server's JSON must match that type.
            response.body<com.calnonia.yuliyuli.core.repository.ApiResponse<serializers.ShortChatImageUploadData>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${android.util.Log.getStackTraceString(e)}")
            com.calnonia.yuliyuli.core.repository.ApiResponse.networkErrorResponse()
        }
}
