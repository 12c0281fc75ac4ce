package com.calnonia.yuliyuli.core.util.event;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.flow.h;
import kotlinx.coroutines.flow.x_2;
import kotlinx.coroutines.internal.m_2;

/**
 * 全局事件总线服务
 */
public abstract class GlobalEventService {
    // 应用级别的协程作用域
    public static final kotlinx.coroutines.internal.d_2 scope = c0_2.c(m_2.a);

    // 事件流
    public static final kotlinx.coroutines.flow.c0_2 _events = h.b(0, 64, null, 4);
    /**
     * Read-only view over _events for subscribers; emit through emitEvent.
     */
    public final static x_2 events = new x_2(_events);

    /**
     * 发射事件到全局事件总线
     * @param event 要发射的事件
     */
    public static void emitEvent(AppForegroundStatusChanged event) {
        // Every emission goes through the one shared scope, whatever thread the caller is on.
        c0_2.D(scope, null, null, new GlobalEventService$emitEvent$1(event, null), 3);
    }

}
