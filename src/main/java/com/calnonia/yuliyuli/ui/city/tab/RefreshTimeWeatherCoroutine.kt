/*
 * Fetches the time and weather from the repository once. After a successful response with data it
 * records the server clock offset, puts the weather and its icon URL into the UI state, refreshes
 * the clock text and starts the clock ticker if none is running. label tracks the steps: 0 starts
 * the fetch, 1 resumes with the first value the flow emits, and any other value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calnonia.yuliyuli.ui.city.tab

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.TimeWeather
import com.calnonia.yuliyuli.data.bean.weatherIconSvgUrl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class RefreshTimeWeatherCoroutine(
    @JvmField val viewModel: CityViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?>
{
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshTimeWeatherCoroutine(viewModel, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as RefreshTimeWeatherCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val flow = viewModel.repository.fetchTimeWeather()
                label = 1
                // label is set to 1 before first() starts, so that if first() suspends, resuming
                // this object takes the branch that reads the delivered result.
                outcome = (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> outcome = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (outcome as Result<ApiResponse<TimeWeather>>).onSuccess { apiResponse ->
            val timeWeather = apiResponse.data
            // A failed Result, an unsuccessful response or null data changes nothing, and the
            // coroutine still returns Unit.
            if (apiResponse.isSuccess() && timeWeather != null) {
                // The offset is server time minus local time. For example, serverTime 1,000,500
                // with a local clock of 1,000,000 gives +500 ms.
                viewModel.serverTimeOffset = timeWeather.serverTime - System.currentTimeMillis()
                viewModel.serverTimeSynced = true
                val iconUrl = timeWeather.weatherIconSvgUrl()
                viewModel.updateUiState { it.copy(timeWeather = timeWeather, weatherIconUrl = iconUrl) }
                viewModel.updateClockDisplay()
                val ticker = viewModel.clockTickerJob
                // The ticker is launched only when it is missing or no longer active, so repeated
                // refreshes do not start tickers side by side.
                if (ticker == null || !ticker.isActive) {
                    viewModel.clockTickerJob = viewModel.viewModelScope.launch(
                        block = EnsureClockTickerCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
        return Unit
    }
}
