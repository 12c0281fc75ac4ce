/*
 * Models state changes as functions from one SysMessageState to the next, so a reducer applies
 * each by calling it on the current state; both updates clear errorMessage and take hasMoreOlder
 * and the cursor from their payload.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage

sealed class SysMessageUpdate : (SysMessageState) -> SysMessageState {
    data class InitialLoaded(
        val items: List<SysMessageRowUi>,
        val hasMoreOlder: Boolean,
        val nextHistoryCursor: Long?
    ) : SysMessageUpdate() {
        override fun invoke(state: SysMessageState): SysMessageState =
            state.copy(
                items = items,
                isLoadingInitial = false,
                errorMessage = null,
                hasMoreOlder = hasMoreOlder,
                nextHistoryCursor = nextHistoryCursor
            )
    }

    data class HistoryPrepended(
        val older: List<SysMessageRowUi>,
        val hasMoreOlder: Boolean,
        val nextHistoryCursor: Long?
    ) : SysMessageUpdate() {
        override fun invoke(state: SysMessageState): SysMessageState {
            val existingIds = state.items.map { it.id }.toSet()
            // Only ids already shown are dropped, and repeats inside older survive. Example:
            // existing ids 3,4 and older 1,2,3 give items 1,2,3,4.
            val uniqueOlder = older.filter { it.id !in existingIds }
            return state.copy(
                items = uniqueOlder + state.items,
                isLoadingMore = false,
                errorMessage = null,
                hasMoreOlder = hasMoreOlder,
                nextHistoryCursor = nextHistoryCursor
            )
        }
    }
}
