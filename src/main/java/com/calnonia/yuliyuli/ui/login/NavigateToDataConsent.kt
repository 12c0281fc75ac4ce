/*
 * Login state that opens data consent, with an optional profile guide status and the consent
 * response.
 */
package com.calnonia.yuliyuli.ui.login

import com.calnonia.yuliyuli.data.bean.DataConsentRsp
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp

data class NavigateToDataConsent(
    val nextAction: DataConsentNextAction,
    val status: ProfileGuideStatusRsp?,
    val consent: DataConsentRsp
) : LoginStateBase()
