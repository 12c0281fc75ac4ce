/*
 * Restores cached sessions first and writes their count into countRef, then returns the result of
 * the network load.
 */
package com.calnonia.yuliyuli.ui.session

import kotlin.jvm.internal.Ref

internal suspend fun networkLoaded(vm: SessionViewModel, countRef: Ref.IntRef): Boolean {
    val messageRepository = vm.messageRepository
    countRef.element = messageRepository.restoreCachedSessions()
    return messageRepository.loadSessions()
}
