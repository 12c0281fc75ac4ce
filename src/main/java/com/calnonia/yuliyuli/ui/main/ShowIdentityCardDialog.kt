package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.data.bean.ProfileIdentityCardRsp
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl

/** 显示身份卡弹窗 */
data class ShowIdentityCardDialog(val card: ProfileIdentityCardRsp, val userRepository: UserRepositoryImpl) : MainEvent()
