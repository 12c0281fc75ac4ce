package com.calnonia.yuliyuli.data.login.source

import android.util.Log
import androidx.compose.ui.input.pointer.a_2
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.networkError
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.EmailLoginReq
import com.calnonia.yuliyuli.data.bean.EmailSendCodeReq
import com.calnonia.yuliyuli.data.bean.FirebaseLoginReq
import com.calnonia.yuliyuli.data.bean.FirebaseLoginRsp
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.TimeZone

/**
 * LoginRemoteDataSourceImpl is responsible for handling the network communication
 * related to user authentication. Every call catches its exceptions, logs them and
 * returns an error [ApiResponse] instead.
 *
 * @property apiService The Ktor client wrapper for making API requests.
 */
class LoginRemoteDataSourceImpl(
    val apiService: ApiService
) : BaseRemoteDataSource() {

    /**
     * Authenticates a user with Firebase credentials by sending their uid and token to the backend.
     *
     * @param uid The user's unique ID from Firebase.
     * @param token The user's Firebase ID token.
     * @return An [ApiResponse] containing the login result on success,
     *         or an error response on failure.
     */
    suspend fun loginFromFirebase(uid: String, token: String): ApiResponse<FirebaseLoginRsp> {
        return try {
            // The base URL is looked up per request rather than cached in this class, so a changed
            // base URL takes effect on the next call.
            val baseUrl = ApiService.getBaseUrl()
            val requestBody = FirebaseLoginReq(
                firebase_uid = uid,
                firebase_token = token
            )
            // The zone ID is read on every call, so a device time zone change applies to the next
            // login. It is sent as a header such as "Europe/Berlin", never in the JSON body.
            val timezoneId = TimeZone.getDefault().id
            val requestHeaders = mapOf("timezone" to timezoneId)
            apiService.client.post("$baseUrl/auth/firebase/login") {
                requestHeaders.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
            }.body<ApiResponse<FirebaseLoginRsp>>()
        } catch (e: Exception) {
            // Any exception in this block lands here: failures while building the request, sending
            // it, or decoding the body. All of them reach the caller as the same networkError, so
            // callers cannot tell them apart.
            a_2.w("网络请求失败: ", Log.getStackTraceString(e), LogTagNetwork)
            ApiResponse.networkError()
        }
    }

    /**
     * Authenticates a user using their email address.
     *
     * @param email The user's email address.
     * @param password The second credential sent along with the email.
     * @return An [ApiResponse] containing the login result on success,
     *         or an error response on failure.
     */
    suspend fun loginByEmail(email: String, password: String): ApiResponse<FirebaseLoginRsp> {
        return try {
            val baseUrl = ApiService.getBaseUrl()
            val requestBody = EmailLoginReq(
                email = email,
                password = password
            )
            val timezoneId = TimeZone.getDefault().id
            val requestHeaders = mapOf("timezone" to timezoneId)
            // This shares the endpoint prefix and the timezone header with the Firebase login.
            // Both login calls decode the same FirebaseLoginRsp shape.
            apiService.client.post("$baseUrl/auth/email/login") {
                requestHeaders.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
            }.body<ApiResponse<FirebaseLoginRsp>>() // The backend returns the same response format
        } catch (e: Exception) {
            a_2.w("网络请求失败: ", Log.getStackTraceString(e), LogTagNetwork)
            ApiResponse.networkError()
        }
    }

    /**
     * Logs out the current user by notifying the backend.
     *
     * @return An [ApiResponse] indicating the success of the logout operation,
     *         or an error response on failure.
     */
    suspend fun logout(): ApiResponse<Unit> {
        return try {
            val baseUrl = ApiService.getBaseUrl()
            // The body is Unit, with no credentials in it, so the request carries only what
            // apiService.client adds itself.
            apiService.client.post("$baseUrl/logout") {
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            a_2.w("网络请求失败: ", Log.getStackTraceString(e), LogTagNetwork)
            ApiResponse.networkError()
        }
    }

    /**
     * Requests that the backend server sends a code to the user's email address.
     *
     * @param email The email address to send the code to.
     * @return An [ApiResponse] indicating the success of the operation.
     */
    suspend fun sendEmailCode(email: String): ApiResponse<Unit> {
        return try {
            val baseUrl = ApiService.getBaseUrl()
            val requestBody = EmailSendCodeReq(
                email = email
            )
            // Unlike the two login calls, this request sends no timezone header.
            apiService.client.post("$baseUrl/auth/email/send-code") {
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            a_2.w("网络请求失败: ", Log.getStackTraceString(e), LogTagNetwork)
            ApiResponse.networkError()
        }
    }

    /**
     * Requests the deletion of the user's account from the backend.
     *
     * @return An [ApiResponse] indicating the success of the operation.
     */
    suspend fun cancelAccount(): ApiResponse<Unit> {
        return try {
            val baseUrl = ApiService.getBaseUrl()
            // This request is built the same way as logout: a Unit body and nothing user-specific
            // added here.
            apiService.client.post("$baseUrl/user/cancel") {
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            a_2.w("网络请求失败: ", Log.getStackTraceString(e), LogTagNetwork)
            ApiResponse.networkError()
        }
    }

}
