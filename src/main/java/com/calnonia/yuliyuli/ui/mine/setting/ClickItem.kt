/*
 * Intent carrying the tapped setting row back to the view model.
 */
package com.calnonia.yuliyuli.ui.mine.setting

data class ClickItem(
    val item: SettingItem
) : SettingsItemMarker()
