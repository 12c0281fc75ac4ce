/*
 * Event carrying the FarewellOption picked in the on-site farewell dialog.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption

data class SelectOnsiteFarewellOption(val option: FarewellOption) : CityTabEvent2()
