package com.calnonia.yuliyuli.ui.stardream.scene

import java.util.ArrayList

/**
 * options is a mutable ArrayList, so equality follows its current contents.
 */
data class ShowFarewellChoiceDialog(
    val characterName: String,
    val options: ArrayList<String>,
) : SceneScreenState()
