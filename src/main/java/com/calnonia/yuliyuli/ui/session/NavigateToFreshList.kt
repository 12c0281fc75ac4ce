/*
 * Session action that asks the screen to open the fresh list at a deeplink.
 */
package com.calnonia.yuliyuli.ui.session

data class NavigateToFreshList(val deeplink: String) : SessionAction2()
