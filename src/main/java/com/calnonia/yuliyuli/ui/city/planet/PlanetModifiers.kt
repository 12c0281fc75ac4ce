/*
 * Overloads that clip a composable to a rounded rectangle, all feeding into the Float version,
 * which reads the number as dp.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to a rounded rectangle; the radius is in dp (see [PlanetUtils.clipWithShape]). */
fun Modifier.clipWithRadius(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

fun Modifier.clipWithRadius(radius: Int): Modifier = clipWithRadius(radius.toFloat())

/**
 * A Dp is unwrapped with .value, so 12.dp gives a radius of 12.
 */
fun Modifier.clipWithRadius(radius: Dp): Modifier = clipWithRadius(radius.value)

/**
 * Behaves the same as the Dp overload of clipWithRadius.
 */
fun Modifier.clipRoundedCorners(radius: Dp): Modifier = clipWithRadius(radius.value)
