/*
 * Kinds of settings rows: two local entries and one that comes from the server.
 */
package com.calnonia.yuliyuli.ui.mine.setting

/** 设置条目类型：注销账号、关于、服务端下发的网页条目 */
enum class LocalSettingType {
    DELETE_ACCOUNT,
    ABOUT,
    REMOTE,
}
