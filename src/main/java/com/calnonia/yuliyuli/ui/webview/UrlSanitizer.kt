/*
 * Masks sensitive query values in URLs before they are logged. It rebuilds the query, keeping
 * every name and replacing the value with *** when the name matches the set, ignoring case.
 */
package com.calnonia.yuliyuli.ui.webview

import android.net.Uri

/**
 * 将 URL 中敏感的查询参数替换为 "***"，用于日志输出。
 */
object UrlSanitizer {
    val sensitiveParamNames = setOf("token", "auth", "authorization", "code", "session", "ticket")

    @JvmStatic
    fun sanitizeUrl(raw: String?): String {
        if (raw.isNullOrBlank()) return raw.orEmpty()
        return runCatching {
            val uri = Uri.parse(raw)
            val builder = uri.buildUpon().clearQuery()
            // For example ?Token=abc&page=2 becomes ?Token=***&page=2. A name repeated in the
            // query keeps only its first value. Any parse failure returns the raw string
            // unchanged.
            uri.queryParameterNames.forEach { name ->
                val masked = sensitiveParamNames.any { param ->
                    name.equals(param, ignoreCase = true)
                }
                val value = if (masked) "***" else uri.getQueryParameter(name)
                builder.appendQueryParameter(name, value)
            }
            builder.build().toString()
        }.getOrElse { raw }
    }
}
