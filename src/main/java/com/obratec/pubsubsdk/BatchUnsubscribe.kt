package com.obratec.pubsubsdk

import kotlinx.coroutines.CoroutineScope

/**
 * 批量取消主题订阅，解除主题订阅关系
 */
private suspend fun CoroutineScope.batchUnsubscribe() {
}
