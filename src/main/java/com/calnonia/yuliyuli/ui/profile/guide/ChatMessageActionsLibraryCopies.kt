/*
 * Passes callback and value to one of five ktor functions picked by kind and returns that
 * function's result. Kinds 16 to 18 and the else branch first cast value to the type their target
 * takes. Any kind outside 15 to 18, including 0 or a negative number, reaches else.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt

// Out of the build: kinds 15 to 18 and the else branch of ChatMessageActions — ktor (client monitoring event,
// SSE and websocket builders, http codecs) lambdas that R8 had merged into the app callbacks. ktor carries its own.
internal fun chatMessageActionsLibraryKinds(kind: Int, callback: ((Any?) -> Any?)?, value: Any?): Any? = when (kind) {
        // From kind 15 on, callback and value go to the named function and its result is returned
        // instead of Unit. Any kind above 18 falls to else.
        15 -> MonitoringEvent.a(callback, value)
        // A value of another type fails the cast here, and so does a null value, because SSEConfig
        // is non-null.
        16 -> BuildersKt.u(callback, value as SSEConfig)
        17 -> io.ktor.client.plugins.websocket.BuildersKt.k(callback, value as WebSockets.Config)
        18 -> io.ktor.client.plugins.websocket.BuildersKt.q(callback, value as HttpRequestBuilder)
        else -> CodecsKt.a(callback, value as kotlinx.io.a_2)
}
