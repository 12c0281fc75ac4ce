package com.calnonia.yuliyuli.ui.city.tab

/** The city toolbar's two sub-tabs: the map (City) and the character list (Role). */
enum class CityToolbarSubTab { City, Role }
