/*
 * Stores profileDone and the in-progress flag, then routes. Profile done with the questionnaire
 * undone still goes to the guide; only both done goes to main.
 */
package com.calnonia.yuliyuli.ui.login

import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp

suspend fun LoginActivity.routeByGuideStatusSuspend(status: ProfileGuideStatusRsp) {
	userLocalDataSource.setProfileGuideProfileDone(status.profileDone)
	// 资料或问卷未完成时进入引导流程
	val notFinishedGuide = !status.profileDone || !status.questionnaireDone
	if (notFinishedGuide) {
		userLocalDataSource.setProfileGuideInProgress(true)
		routeByGuideStatus(status) // 跳转引导页
	} else {
		userLocalDataSource.setProfileGuideInProgress(false)
		navigateToMain() // 跳转主页
	}
}
