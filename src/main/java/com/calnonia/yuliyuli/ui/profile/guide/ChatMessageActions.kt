package com.calnonia.yuliyuli.ui.profile.guide

import com.calnonia.yuliyuli.data.bean.UserGender
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsIndexEvent
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsItemEvent
import com.calnonia.yuliyuli.ui.session.group.GroupItem
import com.calnonia.yuliyuli.ui.session.group.GroupItemEvent
import com.calnonia.yuliyuli.ui.session.group.ToggleFriend
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailItemEvent
import events.Confirm
import events.ScrollToGender
import events.SendMessage
import events.ToggleEditMessage

import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt

// Several one-argument callbacks in one class; kind picks which one this instance is.
class ChatMessageActions(
    val callback: ((Any?) -> Any?)?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts value to the type its kind expects, so a mismatched value throws
     * ClassCastException. Kinds 0 to 11 use !!, so a null callback throws there, while kinds 12 to
     * 14 skip the call when callback is null.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 passes the gender itself, unlike kind 1, which wraps it in SelectGender.
            callback!!.invoke(value as UserGender)
            Unit
        }
        1 -> {
            callback!!.invoke(SelectGender(value as UserGender))
            Unit
        }
        2 -> {
            callback!!.invoke(SelectMbti(value as String))
            Unit
        }
        3 -> {
            callback!!.invoke(ScrollToGender(value as Int))
            Unit
        }
        4 -> {
            // The Long is only checked by this cast and then dropped, because Confirm carries no
            // value.
            value as Long
            callback!!.invoke(Confirm)
            Unit
        }
        5 -> {
            callback!!.invoke(ToggleEditMessage(value as Int))
            Unit
        }
        6 -> {
            callback!!.invoke(SendMessage(value as String))
            Unit
        }
        7 -> {
            callback!!.invoke(FreshNewsIndexEvent(value as Int))
            Unit
        }
        8 -> {
            callback!!.invoke(FreshNewsItemEvent(value as Long))
            Unit
        }
        9 -> {
            callback!!.invoke(GroupItemEvent(value as GroupItem))
            Unit
        }
        10 -> {
            callback!!.invoke(ToggleFriend(value as String))
            Unit
        }
        11 -> {
            callback!!.invoke(StarDreamDetailItemEvent(value as Long))
            Unit
        }
        12 -> {
            callback?.invoke(value as coil3.compose.AsyncImagePainter.State.Loading)
            Unit
        }
        13 -> {
            callback?.invoke(value as coil3.compose.AsyncImagePainter.State.Success)
            Unit
        }
        14 -> {
            callback?.invoke(value as coil3.compose.AsyncImagePainter.State.Error)
            Unit
        }
        // From kind 15 on, callback and value go to the named function and its result is returned
        // instead of Unit. Any kind above 18 falls to else.
        15 -> MonitoringEvent.a(callback, value)
        16 -> BuildersKt.u(callback, value as SSEConfig)
        17 -> io.ktor.client.plugins.websocket.BuildersKt.k(callback, value as WebSockets.Config)
        18 -> io.ktor.client.plugins.websocket.BuildersKt.q(callback, value as HttpRequestBuilder)
        else -> CodecsKt.a(callback, value as kotlinx.io.a_2)
    }
}
