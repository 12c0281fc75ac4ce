/*
 * Holds the shared Ktor HttpClient that data sources read through apiService.httpClient. Its
 * companion chooses the API base URL and maps file name extensions to MIME types.
 */
package com.calnonia.yuliyuli.data.api

import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.utils.debug.DebugManager
import io.ktor.client.HttpClient

class ApiService(
    httpClient: HttpClient,
    debugManager: DebugManager
) {
    // ✅ 初始化为构造函数参数
    val httpClient: HttpClient = httpClient

    companion object {
        /** System property naming the base URL of this machine's backend stand-in; it wins over both hosts below. */
        const val BASE_URL_PROPERTY = "xinyu.api.base_url"

        fun getBaseUrl(): String {
            // Resolution order: a non-null system property value is returned as is, before any
            // host choice; otherwise the test environment flag from ChatAction.debugManager picks
            // one of the two hosts.
            System.getProperty(BASE_URL_PROPERTY)?.let { return it }
            // 辅助获取逻辑：检查全局单例
            val isFakeEnv = ChatAction.debugManager?.isUseTestEnvironment() ?: true // 为空时默认测试环境

            return if (isFakeEnv) {
                "https://mobile.test.example/api"
            } else {
                "https://m.app.example/api"
            }
        }

        /**
         * Matching looks only at the suffix and ignores case, so "PHOTO.JPEG" gives image/jpeg,
         * while "a.jpg.txt" or a name with no dot falls through to application/octet-stream.
         */
        fun getMimeType(fileName: String): String {
            return when {
                fileName.endsWith(".jpg", ignoreCase = true) ||
                        fileName.endsWith(".jpeg", ignoreCase = true) -> "image/jpeg"

                fileName.endsWith(".png", ignoreCase = true) -> "image/png"
                fileName.endsWith(".gif", ignoreCase = true) -> "image/gif"
                fileName.endsWith(".webp", ignoreCase = true) -> "image/webp"
                fileName.endsWith(".bmp", ignoreCase = true) -> "image/bmp"

                // 这里加入 log 和 zip 的支持
                fileName.endsWith(".zip", ignoreCase = true) -> "application/zip"
                fileName.endsWith(".log", ignoreCase = true) -> "text/plain"

                else -> "application/octet-stream" // 没后缀或者其他类型
            }
        }

    }
}
