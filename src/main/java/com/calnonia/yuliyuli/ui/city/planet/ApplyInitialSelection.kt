/*
 * Data class carrying nullable planet and region ids as a PlanetEvent.
 */
package com.calnonia.yuliyuli.ui.city.planet

data class ApplyInitialSelection(
    val planetId: Long?,
    val regionId: Long?,
) : PlanetEvent()
