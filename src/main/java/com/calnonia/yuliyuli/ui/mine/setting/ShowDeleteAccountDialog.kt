package com.calnonia.yuliyuli.ui.mine.setting

import payment.PaymentMethod

/**
 * Effect for the delete-account dialog; copy may be null, so consumers must handle its absence.
 */
data class ShowDeleteAccountDialog(
    val hasShellBalance: Boolean,
    val copy: PaymentMethod?
) : SettingsItemBase()
