package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.w_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

private suspend fun settleTo(
    startOffset: Float,
    target: Float,
    fractionalOffset: MutableFloatState,
    carouselOffset: MutableFloatState,
    isDragging: MutableState<Boolean>,
    onFinished: (Int) -> Unit,
    finalSelectedPlanetId: Int
) {
    // Animates from startOffset to target over 260 ms.
    val animatable = Animatable(startOffset)
    animatable.animateTo(target, tween(durationMillis = 260, easing = w_2.d)) {
        // Only fractionalOffset follows each frame; carouselOffset is set once at the end.
        fractionalOffset.floatValue = value
    }
    // Pin both offsets to the exact target after the animation.
    fractionalOffset.floatValue = target
    carouselOffset.floatValue = target
    isDragging.value = false
    // Called last, after the drag flag is cleared.
    onFinished.invoke(finalSelectedPlanetId)
}
