package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard

// 显示邀请卡片弹窗
data class ShowInvitationCardDialog(val card: InvitationCard) : ChatUiEvent()
