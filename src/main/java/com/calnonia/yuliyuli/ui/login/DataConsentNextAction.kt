/*
 * Names the three destinations that can follow the data consent page.
 */
package com.calnonia.yuliyuli.ui.login

/**
 * 数据授权中间页完成后的下一步（以常量名随 Intent 传递）
 */
enum class DataConsentNextAction {
    MAIN,
    GUIDE_STATUS,
    LOCAL_STARTUP,
}
