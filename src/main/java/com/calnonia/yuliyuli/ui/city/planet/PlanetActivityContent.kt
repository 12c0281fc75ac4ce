/*
 * Composes PlanetScreen from the activity's view model, recomposing on each state change and
 * sending UI events back through handleIntent.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

class PlanetActivityContent(
    private val activity: PlanetActivity
) {
    @Composable
    fun Content() {
        val state by activity.viewModel.state.collectAsState()
        PlanetScreen(
            state,
            activity.viewModel::handleIntent
        )
    }
}
