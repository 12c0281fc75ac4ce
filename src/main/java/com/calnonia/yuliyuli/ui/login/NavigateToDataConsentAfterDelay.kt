/*
 * Waits 300 ms and then opens the data consent screen with GUIDE_STATUS as the next action,
 * passing both responses that were already fetched.
 */
package com.calnonia.yuliyuli.ui.login

import com.calnonia.yuliyuli.data.bean.DataConsentRsp
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import kotlinx.coroutines.delay

/**
 * 登录分流结果已拉取完成后，短暂停留后进入数据授权中间页。
 */
internal suspend fun LoginActivity.navigateToDataConsentAfterDelay(
    profileGuideStatus: ProfileGuideStatusRsp,
    dataConsent: DataConsentRsp,
) {
    delay(300)
    navigateToDataConsent(
        nextAction = DataConsentNextAction.GUIDE_STATUS,
        profileGuideStatus = profileGuideStatus,
        dataConsent = dataConsent,
    )
}
