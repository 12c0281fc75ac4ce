package com.calnonia.yuliyuli.core.util.event

import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by emitEvent: publishes [event] on the shared event flow. */
internal fun emitEventBlock(event: AppForegroundStatusChanged): suspend CoroutineScope.() -> Unit = {
    GlobalEventService._events.emit(event)
}
