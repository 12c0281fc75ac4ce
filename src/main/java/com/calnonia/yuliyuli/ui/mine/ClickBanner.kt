/*
 * Intent carrying the banner's link URL when the banner is tapped.
 */
package com.calnonia.yuliyuli.ui.mine

data class ClickBanner(val bannerLinkUrl: String) : MineIntent()
