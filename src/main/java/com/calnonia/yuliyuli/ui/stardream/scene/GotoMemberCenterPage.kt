package com.calnonia.yuliyuli.ui.stardream.scene

/**
 * Carries the url of the member center page to open.
 */
data class GotoMemberCenterPage(val url: String) : SceneScreenState()
