package com.calnonia.yuliyuli.ui.city.tab

/**
 * Event to open the star dream chat for one session.
 */
data class GotoStarDreamChat(val sessionId: String) : CityTabEvent()
{
}
