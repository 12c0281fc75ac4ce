/*
 * Empty interface with no members, so its type alone is all it carries.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

public interface WidgetMarker {
}
