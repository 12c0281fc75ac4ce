/*
 * Intent carrying the uid to copy when the user taps it.
 */
package com.calnonia.yuliyuli.ui.mine

data class ClickToCopyUid(val uid: String) : MineIntent()
