/*
 * Wraps the two log-upload endpoints using the shared Ktor client from ApiService. One is a JSON
 * POST that checks for an upload task. The other is a multipart POST that sends the archive bytes
 * with that task's id. Each call deserializes the response body into an ApiResponse of the
 * expected type. Any exception, whether from the network or from decoding, is logged with its
 * stack trace and replaced by ApiResponse.networkErrorResponse(), so callers get a failure
 * response instead of a throw. The repository calls checkTask first and passes its task id to
 * uploadLog.
 */
package com.calnonia.yuliyuli.data.log.source

import android.util.Log
import app.log.LogUploadCheck
import app.log.LogUploadData
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class LogRemoteDataSourceImpl(private val apiService: ApiService) : BaseRemoteDataSource() {

    suspend fun checkTask(): ApiResponse<LogUploadCheck> {
        return try {
            // The request carries no parameters: the body is an empty map and the header map is
            // empty, so the loop below adds nothing.
            val requestBody: Any = emptyMap<String, String>()
            val requestHeaders = emptyMap<String, String>()
            apiService.httpClient.post("${ApiService.getBaseUrl()}/app/task/check") {
                requestHeaders.forEach { (key, value) ->
                    header(key, value)
                }
                // Declaring JSON lets the client's configured serializer encode the empty map as
                // an empty JSON object.
                contentType(ContentType.Application.Json)
                setBody(requestBody)
            }.body()
        } catch (e: Exception) {
            // Failure is logged under the network tag rather than thrown.
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun uploadLog(
        fileBytes: ByteArray,
        fileName: String,
        taskId: Long
    ): ApiResponse<LogUploadData> {
        return try {

            // The task id travels as a plain text form field, so 42 is sent as "42".
            val params = mapOf(
                "taskId" to taskId.toString()
            )
            // The file part's content type comes from ApiService.getMimeType applied to the file
            // name.
            val contentType = ApiService.getMimeType(fileName)

            apiService.httpClient.post {
                url("${ApiService.getBaseUrl()}/upload/log")
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            params.forEach { (key, value) ->
                                append(key, value)
                            }
                            // The archive bytes form a part named "file", placed after the text
                            // fields.
                            append(
                                "file",
                                fileBytes,
                                Headers.build {
                                    append(HttpHeaders.ContentType, contentType)
                                    // Without this filename in the part headers, the server would
                                    // receive the bytes with no file name.
                                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                                }
                            )
                        }
                    )
                )
            }.body()
        } catch (e: Exception) {
            // Same fallback as checkTask: errors become a network-error response for the
            // repository to check.
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
