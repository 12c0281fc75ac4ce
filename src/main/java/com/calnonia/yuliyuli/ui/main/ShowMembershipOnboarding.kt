package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter

/** 展示会员开通 onboarding 弹窗 */
data class ShowMembershipOnboarding(val character: ProfileRecommendCharacter) : MainEvent()
