/*
 * Holds the suspended state of CityViewModel.startOnsiteStarDreamGenerate, keeping an OnsiteTarget
 * across a suspension. invokeSuspend saves the incoming result, sets the top bit of label and
 * calls startOnsiteStarDreamGenerate again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.ui.city.tab

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartOnsiteStarDreamGenerateContinuation(@JvmField val viewModel: CityViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    @JvmField
    var savedViewModel: CityViewModel? = null

    @JvmField
    var engineNodeId: OnsiteTarget? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.startOnsiteStarDreamGenerate(0L, this)
    }
}
