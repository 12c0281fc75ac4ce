/*
 * Produces a state transform that records a newly chosen planet id. On the planet screen it moves
 * to region selection and shows loading; on the city tab it clears the current region and hides
 * the planet picker.
 */
package com.calnonia.yuliyuli.ui.city.planet

import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.widgets.view.PageState

// kind 0 updates the planet screen state, any other kind the city tab state.
class PlanetStateReducer(
    private val kind: Int,
    private val selectedPlanetId: Long?
) : (Any) -> Any {

    override fun invoke(state: Any): Any = when (kind) {
        0 -> (state as PlanetState).copy(
            pageState = PageState.LOADING,
            selectedPlanetId = selectedPlanetId,
            contentPage = PlanetContentPage.SelectRegion
        )
        else -> (state as CityState).copy(
            currentRegionId = null,
            currentPlanetId = selectedPlanetId,
            isPlanetPickerVisible = false
        )
    }
}
