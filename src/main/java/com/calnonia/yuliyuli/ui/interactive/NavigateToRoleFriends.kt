/*
 * InteractiveEvent subclass that carries one characterId string as its payload.
 */
package com.calnonia.yuliyuli.ui.interactive

data class NavigateToRoleFriends(val characterId: String) : InteractiveEvent()
