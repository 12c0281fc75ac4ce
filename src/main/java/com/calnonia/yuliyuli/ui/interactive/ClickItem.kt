/*
 * Intent that carries one InteractiveItem as its only payload.
 */
package com.calnonia.yuliyuli.ui.interactive

import com.calnonia.yuliyuli.ui.interactive.model.InteractiveItem

data class ClickItem(val item: InteractiveItem) : InteractiveIntent()
