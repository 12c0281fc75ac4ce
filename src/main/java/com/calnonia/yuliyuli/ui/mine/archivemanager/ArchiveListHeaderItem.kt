package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SettingItemClickAction

class ArchiveListHeaderItem(val onCreate: (ArchiveManagerEvent) -> Unit) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        NewArchiveFooter(
            modifier = w2_2.d(
                Modifier.padding(top = 8.dp),
                1.0f
            ),
            onClick = remember(onCreate) { SettingItemClickAction(onCreate, 21) }
        )
    }
}
