package com.calnonia.yuliyuli.ui.session.group

/**
 * 显示提示。
 *
 * @property message 消息。
 * @constructor 创建 显示提示 的新实例。
 */
data class ShowToast(val message: String) : GroupAction()
