package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.core.util.event.GlobalEventService
import com.calnonia.yuliyuli.member.manager.FilterMapCollector

/**
 * Suspends for as long as the event flow keeps emitting.
 */
internal suspend fun observeGlobalEvents(manager: PubSubManager) {
    // events are filtered by type before they reach the collector
    GlobalEventService.eventsFlow.collect(FilterMapCollector(EventCollector(manager, 0), 2))
}
