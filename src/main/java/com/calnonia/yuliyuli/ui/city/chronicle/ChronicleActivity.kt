/*
 * Hosts one planet's chronicle. It copies the planet id from the intent into view model state,
 * starts observing the planet, and renders ChronicleContent2 from the collected state. Tab
 * selections go back as selectedIndex updates.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Chronicle of one planet, opened from the city tab with [EXTRA_PLANET_ID].
 */
@AndroidEntryPoint
class ChronicleActivity : Hilt_ChronicleActivity() {

    val viewModel: ChronicleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0, and that value is still stored and observed.
        val planetId = intent.getLongExtra(EXTRA_PLANET_ID, 0L)
        viewModel.setState { copy(planetId = planetId) }
        // The id is stored before this launch, so the observation starts with it already in state.
        // The job ends when the activity is destroyed.
        lifecycleScope.launch { viewModel.observePlanet() }
        setContent {
            XinYuTheme(darkTheme = true) {
                Surface(modifier = Modifier.fillMaxSize(), color = ColorPalette.SwatchF) {
                    // collectAsState recomposes the content on every new state, including a
                    // changed selectedIndex.
                    val state by viewModel.uiState.collectAsState()
                    Box(modifier = Modifier.fillMaxSize()) {
                        with(ChronicleContent2(state) { index -> viewModel.setState { copy(selectedIndex = index) } }) { Content() }
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_PLANET_ID: String = "extra_chronicle_planet_id"
    }
}
