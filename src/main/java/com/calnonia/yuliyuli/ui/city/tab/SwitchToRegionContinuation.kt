/*
 * Holds the suspended state of CityViewModel.switchToRegion. Its fields keep the target region id,
 * the region, the world cache, the planet summary, a start time and a pending value, so these stay
 * available after switchToRegion resumes. invokeSuspend saves the incoming result, sets the top
 * bit of label and calls switchToRegion again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.data.city.cache.CityWorldCache
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SwitchToRegionContinuation(@JvmField val viewModel: CityViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    @JvmField
    var savedViewModel: CityViewModel? = null

    @JvmField
    var targetRegionId: Long? = null

    @JvmField
    var pendingValue: Any? = null

    @JvmField
    var region: PlanetRegion? = null

    @JvmField
    var worldCache: CityWorldCache? = null

    @JvmField
    var summary: PlanetSummary? = null

    /**
     * Holds a millisecond timestamp that switchToRegion keeps across its suspensions.
     */
    @JvmField
    var startTimeMs: Long = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.switchToRegion(0L, this)
    }
}
