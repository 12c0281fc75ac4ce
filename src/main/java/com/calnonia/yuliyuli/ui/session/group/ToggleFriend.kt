/*
 * Navigation message carrying the id of one friend to toggle.
 */
package com.calnonia.yuliyuli.ui.session.group

data class ToggleFriend(val id: String) : GroupNavigation()
