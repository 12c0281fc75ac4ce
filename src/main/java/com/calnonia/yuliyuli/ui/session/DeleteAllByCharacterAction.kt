/*
 * Its run returns Unit at once and touches no state.
 */
package com.calnonia.yuliyuli.ui.session

internal class DeleteAllByCharacterAction {
    suspend fun run() = Unit
}
