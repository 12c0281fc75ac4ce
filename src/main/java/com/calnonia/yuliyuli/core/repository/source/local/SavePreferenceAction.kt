/*
 * Offers create, invoke and invokeSuspend over Continuation; each of the three throws
 * NullPointerException.
 */
package com.calnonia.yuliyuli.core.repository.source.local

import kotlin.coroutines.Continuation

internal class SavePreferenceAction {
    fun create(completion: Continuation<*>): Continuation<*> = throw NullPointerException()

    fun invoke(completion: Any?): Any = throw NullPointerException()

    fun invokeSuspend(result: Any?): Any = throw NullPointerException()
}
