/*
 * Detail-screen action carrying a nullable event id and a nullable source.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

data class ApplyArgs(
    val starDreamEventId: String?,
    val source: String?
) : StarDreamDetailAction()
