/*
 * With consent, main comes forward and this finishes; otherwise actionAfterPrivacyAgreed.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginActivity.onCreateBranch(agreed: Boolean) {
	// 根据状态决定直接进入主页或继续后续流程
	if (agreed) {
		bringMainToFrontAndFinish()
	} else {
		actionAfterPrivacyAgreed()
	}
}
