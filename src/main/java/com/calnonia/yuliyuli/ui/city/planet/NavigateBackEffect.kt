package com.calnonia.yuliyuli.ui.city.planet

/** Closes the planet picker without a result. */
object NavigateBackEffect : PlanetUiEvent()
