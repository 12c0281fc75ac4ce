/*
 * Event wrapper passed as scene arguments when a card is acted on.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo

data class OnCardAction(val event: StarDreamEventVo) : SceneArgs()
