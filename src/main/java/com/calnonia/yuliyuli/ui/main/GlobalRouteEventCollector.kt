/*
 * Passes events from GlobalEventService's flow to one UiEventCollector, suspending until the
 * caller's scope is cancelled.
 */
package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.core.util.event.GlobalEventService

/**
 * 负责接收全局路由事件并交给 UiEventCollector 处理。
 */
internal class GlobalRouteEventCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        GlobalEventService.eventsFlow.collect(UiEventCollector())
    }
}
