/*
 * Detail-screen event carrying a toast message and a nullable success flag.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

data class ShowToast(
    val message: String,
    val success: Boolean?
) : StarDreamDetailEvent()
