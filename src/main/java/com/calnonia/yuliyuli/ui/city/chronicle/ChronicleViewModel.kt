/*
 * Holds the chronicle page state and loads the book list for a planet. The state starts as LOADING
 * with planet id 0. observePlanet then reduces the state and checks the planet id. When the id is
 * positive, it collects the repository flow into the view model through EventCollector.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import mvi.BaseViewModel
import mvi.UiEvent
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl
import com.calnonia.yuliyuli.pubsub.EventCollector
import com.calnonia.yuliyuli.ui.chat.ChatStateReducer
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChronicleViewModel @Inject constructor(
    private val cityRepository: CityRepositoryImpl
) : BaseViewModel<ChronicleState, UiEvent>() {

    override fun createInitialState(): ChronicleState = ChronicleState(
        pageState = PageState.LOADING,
        planetId = 0L,
        errorHint = Utils.getFormattedString(StringResources.page_state_default_error_hint),
        books = emptyList(),
        selectedIndex = 0
    )

    /** 加载当前星球的纪事列表；星球 id 无效时直接结束加载。 */
    suspend fun observePlanet() {
        reduce { ChatStateReducer(20)(it) as ChronicleState }
        // The id is read after the first reduce, so any planet id that reduce sets is seen here;
        // an id still at the initial 0 takes the early return.
        val planetId = state.value.planetId
        if (planetId <= 0L) {
            reduce { ChatStateReducer(21)(it) as ChronicleState }
            return
        }
        cityRepository.fetchChronicleList(planetId).collect(EventCollector(this, 1))
    }
}
