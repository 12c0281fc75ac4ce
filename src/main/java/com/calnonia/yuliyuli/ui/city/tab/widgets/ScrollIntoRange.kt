/*
 * Passes a the start-edge gap when the item starts past the viewport, else the end-edge gap, else
 * nothing.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.gestures.m1

suspend fun m1.scrollIntoRange(
    itemStart: Int,
    viewportStart: Int,
    itemEnd: Int,
    viewportEnd: Int
) {
    when {
        itemStart > viewportStart -> a(itemStart - viewportStart)
        itemEnd < viewportEnd -> a(itemEnd - viewportEnd)
    }
}
