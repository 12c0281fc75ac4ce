/*
 * Collects a Boolean flow and logs each received value through LogTagDebug as
 * globalDebugPanel=value. Nothing else happens.
 */
package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.core.util.log.LogTagDebug
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收「全局 Debug 面板」开关。悬浮调试窗（DebugFloatingWindow）不在本版本代码中，这里只记录开关变化。
 */
internal class DebugFlagCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        LogTagDebug.debug("globalDebugPanel=$value")
    }
}
