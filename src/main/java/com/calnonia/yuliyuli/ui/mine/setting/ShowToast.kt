/*
 * Effect carrying a toast's text, already resolved from resources or errors.
 */
package com.calnonia.yuliyuli.ui.mine.setting

data class ShowToast(
    val message: String
) : SettingsItemBase()
