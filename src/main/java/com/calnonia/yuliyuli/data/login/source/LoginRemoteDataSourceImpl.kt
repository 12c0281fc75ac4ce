package com.calnonia.yuliyuli.data.login.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.errorResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.TokenResponse
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * 封装对 API 服务的网络请求调用
 */
class LoginRemoteDataSourceImpl(
    private val apiService: ApiService
) {

    /**
     * 使用账号密码登录
     */
    suspend fun loginByEmail(email: String, password: String): ApiResponse<TokenResponse> {
        return apiService.loginByEmail(email, password)
    }

    /**
     * 使用 Firebase 令牌登录
     */
    suspend fun loginFromFirebase(email: String, firebaseIdToken: String): ApiResponse<TokenResponse> {
        return apiService.loginFromFirebase(email, firebaseIdToken)
    }

    /**
     * 发送验证码
     */
    suspend fun sendEmailCode(email: String): ApiResponse<Unit> {
        return apiService.sendEmailCode(email)
    }

    /**
     * Unlike the other calls, this posts directly with the shared client and never throws: any
     * exception becomes a uniform error response.
     */
    suspend fun refreshToken(): ApiResponse<TokenResponse> {
        return try {
            val response = apiService.httpClient.post("${ApiService.baseUrl}/token/refresh") {
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }
            // The reply is read as ApiResponse, so a body that fails to parse ends up in the catch
            // below.
            response.body<ApiResponse<TokenResponse>>()
        } catch (e: Exception) {
            // Logs the full stack trace under the network tag before falling back.
            Log.w(LogTagNetwork, "网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.errorResponse() //  返回统一的错误响应
        }
    }

    suspend fun logout(): ApiResponse<Unit> = apiService.logout()

    /**
     * 注销并删除账户
     */
    suspend fun cancelAccount(): ApiResponse<Unit> = apiService.cancelAccount()
}
