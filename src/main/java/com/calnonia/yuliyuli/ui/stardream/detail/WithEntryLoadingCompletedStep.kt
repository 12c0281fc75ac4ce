/*
 * Runs the suspend block, then returns true once it finishes without throwing.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

private class WithEntryLoadingCompletedStep(
    private val block: suspend () -> Unit
) {
    suspend fun run(): Boolean {
        block()
        return true
    }
}
