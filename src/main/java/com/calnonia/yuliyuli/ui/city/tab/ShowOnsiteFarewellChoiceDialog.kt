package com.calnonia.yuliyuli.ui.city.tab

/**
 * Event carrying farewell options; title and subtitle may be null.
 */
data class ShowOnsiteFarewellChoiceDialog(
    val characterName: String,
    val options: ArrayList<OnsiteAction>,
    val title: String?,
    val subtitle: String?
) : CityTabEvent()
