/*
 * Loads the friends available for group selection in the view model's scope, then cleans and sorts
 * them. It restores a capped preselection and publishes both, plus the index letters, into state.
 * On failure it emits a toast effect instead.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStateMapper
import com.calnonia.yuliyuli.R
import kotlinx.coroutines.launch
import app.util.Utils

fun SelectGroupFriendsViewModel.initFriends(
    preselectedIds: List<String>
) {
    viewModelScope.launch {
        val res = characterSelectRemoteDataSource.getCharacterSelectList()
        val friends = res.data
        if (res.isSuccess() && friends != null) {
            // Drops entries that the mapper does not turn into a SelectGroupFriendItem, keeps the
            // first item for each id, and sorts by index letter, then name, then id so the order
            // is stable.
            val friendItems = friends.asSequence()
                .mapNotNull { friend -> RoleStateMapper(17).invoke(friend) as SelectGroupFriendItem? }
                .distinctBy { it.id }
                .sortedWith(
                    compareBy<SelectGroupFriendItem> { it.indexLetter }
                        .thenBy { it.name }
                        .thenBy { it.id }
                )
                .toList()
            val validIds = friendItems.map { it.id }.toSet()
            // Trims each id, removes blanks and duplicates, keeps only ids in the loaded list and
            // caps the result at two; for example [" a ", "a", "", "x"] with loaded ids {a, b}
            // gives {a}.
            val selectedIds = preselectedIds
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
                .filter { it in validIds }
                .take(2)
                .toSet()
            // Index letters are deduplicated and sorted case-insensitively, with ties broken by
            // the exact string, so "b", "A", "a" becomes "A", "a", "b".
            updateState {
                copy(
                    friends = friendItems,
                    selectedIds = selectedIds,
                    indexLetters = friendItems.map { it.indexLetter }
                        .distinct()
                        .sortedWith(compareBy<String> { it.uppercase() }.thenBy { it })
                )
            }
        } else {
            // Uses the server message unless it is null or blank, and otherwise falls back to the
            // localized load-failed string.
            val msg = res.message?.takeIf { it.isNotBlank() }
                ?: Utils.getFormattedString(R.string.load_failed_toast)
            sendEffect(ShowToast(msg))
            updateState { copy() }
        }
    }
}
