/*
 * Holds the suspended state of CityViewModel.selectCharacterOnMap, with fields for the view model,
 * region, character and timeout that persist across a suspension. invokeSuspend saves the result,
 * sets the top bit of label and calls selectCharacterOnMap again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.ui.city.tab

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SelectCharacterOnMapContinuation(@JvmField val viewModel: CityViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    @JvmField
    var savedViewModel: CityViewModel? = null

    @JvmField
    var regionWsId: Long = 0

    @JvmField
    var characterId: Long = 0

    @JvmField
    var timeoutMs: Long = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.selectCharacterOnMap(null, 0L, this)
    }
}
