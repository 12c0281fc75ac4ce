package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.RegionCharacter

/**
 * Event asking the UI to show the find character confirmation dialog.
 */
data class ShowFindCharacterDialog(val character: RegionCharacter, val locationName: String, val shellCost: Int) : CityTabEvent()
{
}
