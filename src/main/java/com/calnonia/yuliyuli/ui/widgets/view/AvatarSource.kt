/*
 * Declares a serializable sealed root type for avatar sources, kept via Keep.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class AvatarSource
