package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter

/** 展示会员开通成功弹窗 */
data class ShowMembershipSuccessDialog(
    val isFirstTime: Boolean,
    val character: ProfileRecommendCharacter?,
    val conversationCount: Int,
    val dreamCount: Int,
    val shellCount: Int,
) : MainEvent()
