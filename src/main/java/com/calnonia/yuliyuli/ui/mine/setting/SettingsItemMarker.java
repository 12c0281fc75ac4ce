/*
 * Empty abstract class with no members or behaviour of its own.
 */
package com.calnonia.yuliyuli.ui.mine.setting;

public abstract class SettingsItemMarker {
}
