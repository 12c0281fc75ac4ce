package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo

/**
 * Carries the whole event, not just an id, to the detail page.
 */
data class GotoStarDreamDetailPage(val event: StarDreamEventVo) : SceneScreenState()
