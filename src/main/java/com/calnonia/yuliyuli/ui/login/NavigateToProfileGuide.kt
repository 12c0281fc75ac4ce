/*
 * Login state that opens the profile guide with its status.
 */
package com.calnonia.yuliyuli.ui.login

import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp

data class NavigateToProfileGuide(
    val status: ProfileGuideStatusRsp
) : LoginStateBase()
