/*
 * Takes only the first emitted consent flag on the caller's dispatcher, then runs onCreateBranch
 * with it on the main dispatcher.
 */
package com.calnonia.yuliyuli.ui.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun LoginActivity.onCreateFlow() {
	// 第一步：获取隐私协议同意状态
	val dataConsentDone = userLocalDataSource.dataConsentDone.first()
	// 第二步：切换到主线程执行分支逻辑
	withContext(Dispatchers.Main) {
		onCreateBranch(dataConsentDone)
	}
}
