/*
 * Wraps a call to CityViewModel.switchOnsiteStarDream(null, …) as a two-argument suspending block
 * that can be launched in a CoroutineScope. create builds a new instance for each launch, and
 * invoke starts it with a successful Unit result. label is 0 before the call and 1 after it, and
 * any other value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calnonia.yuliyuli.ui.city.tab

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class StartNewOnsiteStarDreamFromConflictCoroutine(
    @JvmField val viewModel: CityViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?>
{
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StartNewOnsiteStarDreamFromConflictCoroutine(viewModel, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as StartNewOnsiteStarDreamFromConflictCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = COROUTINE_SUSPENDED
        val state = label
        if (state == 0) {
            result.getOrThrow()
            label = 1
            // label is set to 1 first so that, if switchOnsiteStarDream suspends, resuming takes
            // the branch that only rethrows a failure and otherwise returns Unit.
            if (viewModel.switchOnsiteStarDream(null, this) === coroutineSingletons) {
                return coroutineSingletons
            }
        } else if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            result.getOrThrow()
        }
        return Unit
    }
}
