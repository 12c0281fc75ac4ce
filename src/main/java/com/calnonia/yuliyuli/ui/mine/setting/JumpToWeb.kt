/*
 * One-shot effect, sent through sendEffect, carrying the URL to open.
 */
package com.calnonia.yuliyuli.ui.mine.setting

data class JumpToWeb(
    val url: String
) : SettingsItemBase()
