package com.calnonia.yuliyuli.utils.debug

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Any call throws NullPointerException whatever scope or continuation is passed.
 */
internal class DebugManagerSetUsePhoneTime1 protected constructor(): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    public final override operator fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any?  = throw NullPointerException()

}
