package com.calnonia.yuliyuli.data.login.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.EmailLoginReq
import com.calnonia.yuliyuli.data.bean.EmailSendCodeReq
import com.calnonia.yuliyuli.data.bean.FirebaseLoginReq
import com.calnonia.yuliyuli.data.bean.FirebaseLoginRsp
import com.calnonia.yuliyuli.data.bean.TokenResponse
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
     * Authenticates a user with Firebase credentials by sending their ID token and provider to the backend.
     *
     * @param idToken The user's Firebase ID token.
     * @param provider The sign-in provider (google, apple, email).
     * @return An [ApiResponse] containing the login result on success,
     *         or an error response on failure.
     */
    suspend fun loginFromFirebase(idToken: String, provider: String): ApiResponse<FirebaseLoginRsp> {
        return try {
            // The base URL is looked up per request rather than cached in this class, so a changed
            // base URL takes effect on the next call.
            val baseUrl = ApiService.getBaseUrl()
            val requestBody = FirebaseLoginReq(
                idToken = idToken,
                provider = provider
            )
            // The zone ID is read on every call, so a device time zone change applies to the next
            // login. It is sent as a header such as "Europe/Berlin", never in the JSON body.
            val timezoneId = TimeZone.getDefault().id
            val requestHeaders = mapOf("timezone" to timezoneId)
            apiService.httpClient.post("$baseUrl/auth/firebase/login") {
                requestHeaders.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
            }.body<ApiResponse<FirebaseLoginRsp>>()
        } catch (e: Exception) {
            // Any exception in this block lands here: failures while building the request, sending
            // it, or decoding the body. All of them reach the caller as the same networkError, so
            // callers cannot tell them apart.
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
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
                code = password
            )
            val timezoneId = TimeZone.getDefault().id
            val requestHeaders = mapOf("timezone" to timezoneId)
            // This shares the endpoint prefix and the timezone header with the Firebase login.
            // Both login calls decode the same FirebaseLoginRsp shape.
            apiService.httpClient.post("$baseUrl/auth/email/login") {
                requestHeaders.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
            }.body<ApiResponse<FirebaseLoginRsp>>() // The backend returns the same response format
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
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
            // apiService.httpClient adds itself.
            apiService.httpClient.post("$baseUrl/logout") {
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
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
            apiService.httpClient.post("$baseUrl/auth/email/send-code") {
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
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
            apiService.httpClient.post("$baseUrl/user/cancel") {
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Unlike the other calls, this posts directly with the shared client and never throws: any
     * exception becomes a uniform error response.
     */
    suspend fun refreshToken(): ApiResponse<TokenResponse> {
        return try {
            val response = apiService.httpClient.post("${ApiService.getBaseUrl()}/token/refresh") {
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }
            // The reply is read as ApiResponse, so a body that fails to parse ends up in the catch
            // below.
            response.body<ApiResponse<TokenResponse>>()
        } catch (e: Exception) {
            // Logs the full stack trace under the network tag before falling back.
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse() //  返回统一的错误响应
        }
    }
}
