/*
 * Guide intent requesting a toast with literal text, success nullable.
 */
package com.calnonia.yuliyuli.ui.profile.guide

data class ShowToastString(val content: String, val success: Boolean?) : GuideIntent()
