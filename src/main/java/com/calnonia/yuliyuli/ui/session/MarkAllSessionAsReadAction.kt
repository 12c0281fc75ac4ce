/*
 * Its run returns Unit at once and touches no state.
 */
package com.calnonia.yuliyuli.ui.session

internal class MarkAllSessionAsReadAction {
    suspend fun run() = Unit
}
