/*
 * Holds an intimacy level's text and name as a widget marker.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

data class Intimacy(
    val levelText: String,
    val levelName: String,
) : WidgetMarker
