/*
 * Sets the city tab title from one CityState; a new instance handles each state, and nothing is
 * kept between calls.
 */
package com.calnonia.yuliyuli.ui.main

import android.widget.TextView
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.city.tab.CityState

/**
 * 根据 CityState 设置城市标签的标题文案。
 */
internal class CityTabTitleEffectCollector(
    private val activity: MainActivity,
    private val state: CityState
) {
    fun handle() {
        val binding = activity.binding
        val fallback = activity.getString(StringResources.tab_city)
        // The planet name is used only if the id is above zero, and the name is non-blank and not
        // the unknown-planet string. For example, id 0 or null gives the tab fallback.
        val title = state.takeIf { it.currentPlanetId?.let { id -> id > 0L } == true }
            ?.currentPlanetName
            ?.takeIf { it.isNotBlank() && it != activity.getString(StringResources.planet_name_default_unknown) }
            ?: fallback
        (binding.cityTabTitle as TextView).text = title
    }
}
