/*
 * Hosts the planet and region picker. It reads the optional planet and region ids from the
 * launching intent and hands them to PlanetViewModel. It then renders PlanetScreen and turns the
 * view model's one-off effects into finishing, returning a result or showing a toast. The same two
 * extra keys are used for the incoming selection and for the result Intent.
 */
package com.calnonia.yuliyuli.ui.city.planet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.toast.ToastManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlanetActivity : Hilt_PlanetActivity() {

    companion object {
        const val EXTRA_SELECTED_PLANET_ID: String = "extra_selected_planet_id"
        const val EXTRA_SELECTED_REGION_ID: String = "extra_selected_region_id"

        /** Opens the picker on the given planet and region; a null id leaves its extra out. */
        fun createIntent(context: Context, planetId: Long?, regionId: Long?): Intent =
            Intent(context, PlanetActivity::class.java).apply {
                planetId?.let { putExtra(EXTRA_SELECTED_PLANET_ID, it) }
                regionId?.let { putExtra(EXTRA_SELECTED_REGION_ID, it) }
            }
    }

    val viewModel: PlanetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hasExtra tells an absent id (null) from a present one; the MIN_VALUE default is only
        // returned if the stored extra is not a long.
        val selectedPlanetId = if (intent.hasExtra(EXTRA_SELECTED_PLANET_ID)) {
            intent.getLongExtra(EXTRA_SELECTED_PLANET_ID, Long.MIN_VALUE)
        } else {
            null
        }
        val selectedRegionId = if (intent.hasExtra(EXTRA_SELECTED_REGION_ID)) {
            intent.getLongExtra(EXTRA_SELECTED_REGION_ID, Long.MIN_VALUE)
        } else {
            null
        }
        // The initial selection is sent on every onCreate, so it is sent again when the activity
        // is recreated.
        viewModel.handleIntent(ApplyInitialSelection(selectedPlanetId, selectedRegionId))

        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED: collection is
            // cancelled on stop and restarts on start. collectLatest cancels an unfinished handler
            // when a newer effect arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is NavigateBackEffect -> {
                            finish()
                        }

                        is CommitRegionSelection -> {
                            // The result always carries the region id and carries the planet id
                            // only when it is non-null; setResult comes before finish so the
                            // caller receives it.
                            setResult(
                                RESULT_OK,
                                Intent()
                                    .apply {
                                        effect.planetId?.let { putExtra(EXTRA_SELECTED_PLANET_ID, it) }
                                        putExtra(EXTRA_SELECTED_REGION_ID, effect.regionId)
                                    }
                            )
                            finish()
                        }

                        is ShowToastEvent -> {
                            val toastType: Boolean? = false
                            when (toastType) {
                                true -> ToastManager.showInfo(effect.message)
                                false -> ToastManager.showError(effect.message, false)
                                null -> ToastManager.showNotice(effect.message, true)
                            }
                        }
                    }
                }
            }
        }

        setContent {
            PlanetActivityContent(this@PlanetActivity).Content()
        }
    }
}
