package com.calnonia.yuliyuli.ui.shell

import kotlinx.coroutines.flow.FlowCollector

/**
 * The error is neither rethrown nor shown; nothing happens here.
 */
public suspend fun ShellViewModel.collectPurchaseUpdatesError(collector: FlowCollector<*>, ex: Throwable) {
}
