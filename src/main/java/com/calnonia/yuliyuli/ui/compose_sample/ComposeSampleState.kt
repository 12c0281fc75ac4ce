/*
 * Immutable state that the view model replaces with copy instead of changing fields.
 */
package com.calnonia.yuliyuli.ui.compose_sample

import mvi.ViewState

data class ComposeSampleState(
    val message: String,
    val tapped: Boolean,
) : ViewState
