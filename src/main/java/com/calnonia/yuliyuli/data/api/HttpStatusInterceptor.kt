/*
 * Installs a Ktor client plugin that checks the status of each received response in the receive
 * pipeline's After phase and reacts to 401, 403 and 404. For 401 and 403 it clears the stored
 * login state and shows a short toast, while 404 only shows a toast. The response itself is not
 * changed or replaced, so callers still get it. Toasts go through a main-looper Handler because
 * the interceptor can run on a background thread.
 */
package com.calnonia.yuliyuli.data.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.util.AttributeKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class HttpStatusInterceptor(
    @JvmField val context: Context,
    @JvmField val userDataSource: UserLocalDataSourceImpl,
) {
    @JvmField val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Bound to the main looper so that toasts posted from pipeline coroutines run on the UI
     * thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    companion object : HttpClientPlugin<ApiClientHolder, HttpStatusInterceptor> {
        override val key: AttributeKey<HttpStatusInterceptor> =
            AttributeKey("HttpStatusInterceptor")

        // Creates an ApiClientHolder, applies the configuration block to it, and returns its
        // client property as the plugin instance that install receives.
        override fun prepare(block: ApiClientHolder.() -> Unit): HttpStatusInterceptor =
            ApiClientHolder().apply(block).client

        override fun install(plugin: HttpStatusInterceptor, scope: HttpClient) {
            // Reacts to error status codes of every received response.
            scope.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
                when (response.status.value) {
                    // Any other status, including 2xx and 500, matches no branch and passes
                    // through with no side effect.
                    401 -> {
                        // Login state is cleared at once on the calling thread, before the toast
                        // is posted.
                        plugin.userDataSource.clearLoginState()
                        plugin.handler.post {
                            Toast.makeText(plugin.context, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show()
                        }
                    }

                    403 -> {
                        plugin.userDataSource.clearLoginState()
                        plugin.handler.post {
                            Toast.makeText(plugin.context, "无权限访问", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Unlike 401 and 403, a 404 leaves the login state intact.
                    404 -> {
                        plugin.handler.post {
                            Toast.makeText(plugin.context, "资源不存在", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
