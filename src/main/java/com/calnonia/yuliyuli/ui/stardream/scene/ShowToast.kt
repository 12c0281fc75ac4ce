package com.calnonia.yuliyuli.ui.stardream.scene

/**
 * success defaults to null, which is distinct from both true and false.
 */
data class ShowToast(
    val message: String,
    val success: Boolean? = null,
) : SceneScreenState()
