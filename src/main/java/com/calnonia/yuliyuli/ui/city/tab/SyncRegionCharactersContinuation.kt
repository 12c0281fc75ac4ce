/*
 * Holds the suspended state of CityViewModel.syncRegionCharacters. It keeps the two region ids, a
 * shared boolean reference, the character list and a pending value across suspensions.
 * invokeSuspend saves the incoming result, sets the top bit of label and calls
 * syncRegionCharacters again with zeros, false, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.ui.city.tab

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SyncRegionCharactersContinuation(@JvmField val viewModel: CityViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    @JvmField
    var savedViewModel: CityViewModel? = null

    /**
     * A Ref.BooleanRef, so a change made through it is seen by every holder of the same reference.
     */
    @JvmField
    var forceReload: Ref.BooleanRef? = null

    @JvmField
    var pendingValue: Any? = null

    @JvmField
    var characters: List<*>? = null

    @JvmField
    var regionWsId: Long = 0

    @JvmField
    var regionId: Long = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.syncRegionCharacters(0L, 0L, false, null, this)
    }
}
