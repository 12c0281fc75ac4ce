/*
 * Session action that opens the star dream detail page for one event id.
 */
package com.calnonia.yuliyuli.ui.session

data class NavigateToStarDreamDetail(val eventId: String) : SessionAction2()
