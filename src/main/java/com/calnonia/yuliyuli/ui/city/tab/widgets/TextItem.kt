/*
 * Wraps a single string as a widget marker.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

data class TextItem(
    val text: String,
) : WidgetMarker {
    /**
     * Prints as Text(...) rather than TextItem(...).
     */
    override fun toString(): String = "Text(text=$text)"
}
