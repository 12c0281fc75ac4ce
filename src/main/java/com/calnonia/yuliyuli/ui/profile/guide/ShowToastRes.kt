/*
 * Guide intent requesting a toast by string resource id, success nullable.
 */
package com.calnonia.yuliyuli.ui.profile.guide

data class ShowToastRes(val messageResId: Int, val success: Boolean?) : GuideIntent()
