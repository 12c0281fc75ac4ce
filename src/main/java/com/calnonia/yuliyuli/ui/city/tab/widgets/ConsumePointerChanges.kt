/*
 * Consumes each change of every pointer event it awaits, in an endless loop.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun AwaitPointerEventScope.consumePointerChanges() {
    while (true) {
        for (change in awaitPointerEvent().changes) {
            change.consume()
        }
    }
}
