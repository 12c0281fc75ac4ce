package com.calnonia.yuliyuli.ui.mine

/**
 * 我的页面意图（带参数的见 ClickBanner、ClickToCopyUid）
 */
sealed class MineIntent {
    /** 拉取我的页面数据（GET /user/me/page） */
    data object LoadMePage : MineIntent()

    /** 打开设置抽屉 */
    data object OpenSettings : MineIntent()

    /** 关闭设置抽屉 */
    data object CloseScreenEffect : MineIntent()

    /** 调试页打开前的提示 */
    data object DisplayShareToast : MineIntent()

    /** 点击头像昵称：编辑资料 */
    data object ClickProfile : MineIntent()

    /** 菜单点击，code：5 会员卡、6 贝壳余额、7 存档管理 */
    data class ClickMenu(val code: Int) : MineIntent()
}
