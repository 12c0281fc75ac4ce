/*
 * One-shot mine screen event carrying the already localized toast text.
 */
package com.calnonia.yuliyuli.ui.mine

data class ShowToast(val message: String) : MineEvent()
