/*
 * Flow collector whose emit ignores every value, so collecting with it only drains the flow.
 */
package com.calnonia.yuliyuli.ui.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收全局事件总线上的事件。总线上目前只有前后台切换事件（由 PubSub 与会员提醒处理），主页没有要路由的事件。
 */
internal class UiEventCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
