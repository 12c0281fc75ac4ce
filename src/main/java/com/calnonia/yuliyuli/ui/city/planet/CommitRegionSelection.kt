/*
 * Data class carrying a nullable planet id and a required region id as a PlanetUiEvent.
 */
package com.calnonia.yuliyuli.ui.city.planet

data class CommitRegionSelection(
    val planetId: Long?,
    val regionId: Long,
) : PlanetUiEvent()
