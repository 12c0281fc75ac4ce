/*
 * Event wrapper passed as scene arguments for an event's primary action.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo

data class OnEventPrimaryAction(val event: StarDreamEventVo) : SceneArgs()
