/*
 * Process-wide event bus. emitEvent launches a coroutine on the main-dispatcher scope that runs
 * the block built by emitEventBlock for the event. Listeners subscribe through eventsFlow.
 */
package com.calnonia.yuliyuli.core.util.event;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * 全局事件总线服务
 */
public abstract class GlobalEventService {
    // 应用级别的协程作用域
    public static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());

    // 事件流
    public static final kotlinx.coroutines.flow.MutableSharedFlow _events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 64, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /**
     * Read-only view of _events. With no replay, a subscriber sees only events emitted after it
     * starts collecting. Once the 64-slot buffer is full, emitters suspend.
     */
    public final static SharedFlow eventsFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(_events);

    /**
     * 发射事件到全局事件总线
     * @param event 要发射的事件
     */
    public static void emitEvent(AppForegroundStatusChanged event) {
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, GlobalEventServiceEmitEventLambdaKt.emitEventBlock(event));
    }

}
