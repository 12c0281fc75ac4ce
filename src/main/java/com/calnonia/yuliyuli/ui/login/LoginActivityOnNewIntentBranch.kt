/*
 * Consent opens main; otherwise email links are handled only when loginPageShown.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginActivity.onNewIntentBranch(agreed: Boolean) {
	// 根据状态决定直接进入主页或处理登录页的新意图
	if (agreed) {
		bringMainToFrontAndFinish()
	} else {
		if (loginPageShown) {
			handleEmailLink()
		}
	}
}
