/*
 * A MineEvent variant that carries a single url string.
 */
package com.calnonia.yuliyuli.ui.mine

data class NavigateToWeb(val url: String) : MineEvent()
