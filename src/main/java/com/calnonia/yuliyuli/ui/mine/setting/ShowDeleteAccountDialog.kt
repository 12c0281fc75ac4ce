/*
 * Delete-account dialog effect holding a shell-balance flag and optional copy.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import com.calnonia.yuliyuli.data.setting.source.ClientCopy

data class ShowDeleteAccountDialog(
    val hasShellBalance: Boolean,
    val copy: ClientCopy?
) : SettingsItemBase()
