/*
 * Event reporting that the map toolbar switched to another CityToolbarSubTab.
 */
package com.calnonia.yuliyuli.ui.city.tab

data class ToolbarSubTabChanged(val tab: CityToolbarSubTab) : CityTabEvent2()
