/*
 * One grid cell: a display URL, plus a video URL when present.
 */
package com.calnonia.yuliyuli.ui.roledetail

data class MomentGridSlot(
    val displayUrl: String,
    val videoUrl: String?,
)
