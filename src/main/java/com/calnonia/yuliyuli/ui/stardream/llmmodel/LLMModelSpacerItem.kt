package com.calnonia.yuliyuli.ui.stardream.llmmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Fixed 24dp gap item for the lazy model list.
internal val LLMModelSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}
