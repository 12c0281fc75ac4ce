package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption

/**
 * 选择分手理由并提交
 */
data class SelectFarewellOption(val option: FarewellOption) : SceneArgs()
