/*
 * Draws the entry that starts archive creation at the top of the list, with its click action built
 * from onCreate.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SettingItemClickAction
import androidx.compose.foundation.layout.fillMaxWidth

class ArchiveListHeaderItem(val onCreate: (ArchiveManagerEvent) -> Unit) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Remembering keyed on onCreate keeps one click object across recompositions, so a new
        // onClick is made only when the callback changes.
        NewArchiveFooter(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(1.0f),
            onClick = remember(onCreate) { SettingItemClickAction(onCreate, 21) }
        )
    }
}
