/*
 * Builds a composable block, with z_2 as its receiver, that picks one of three content pages from
 * state.contentPage and passes state and onAction down to it.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 功能描述：按当前内容页面展示星球页内容。
 */
internal fun planetScreenContent(
    state: PlanetState,
    onAction: (PlanetAction) -> Unit,
): @Composable z_2.() -> Unit = {
    when (state.contentPage) {
        PlanetContentPage.Destination -> {
            // Remembered with onAction as the key, so the lambda passed down keeps its identity
            // across recompositions until onAction changes.
            val navigateToWonder = remember(onAction) { { onAction(PlanetAction.OpenSevenWonders) } }
            val openChronicleCity = remember(onAction) { { onAction(PlanetAction.OpenChronicleCitySquare) } }
            DestinationContentDefault(
                state = state,
                navigateToWonder = navigateToWonder,
                openChronicleCity = openChronicleCity,
            )
        }

        PlanetContentPage.SwitchPlanet -> SwitchPlanetContentDefault(state, onAction)
        PlanetContentPage.SelectRegion -> SelectRegionContentDefault(state, onAction)
    }
}
