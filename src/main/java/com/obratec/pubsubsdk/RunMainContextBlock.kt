package com.obratec.pubsubsdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程上下文中执行 [block] 并返回其结果
 */
suspend fun <T> XmPubSubService.runOnMainContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) { block() }
