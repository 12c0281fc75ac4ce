package com.calnonia.yuliyuli.ui.city.planet

/** The page the planet picker shows: the destination overview, the planet carousel or the region list. */
enum class PlanetContentPage { Destination, SwitchPlanet, SelectRegion }
