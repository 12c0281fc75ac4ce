/*
 * Builds the lazy-list item content for one model from the screen state and adds a 12dp gap below
 * each card. The card's two actions both wrap the single onToggle callback.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditCallback
import com.calnonia.yuliyuli.ui.session.group.NavigationActionLambda

internal fun llmModelScreenItem(
    model: LLMModel,
    state: LLMModelState,
    onToggle: (Any?) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val active = state.selectedPresetId == model.presetId && !model.locked
    // 记住回调，避免重组时重复创建
    val onSelect = remember(onToggle) { NavigationActionLambda(onToggle, 18) }
    val onDetail = remember(onToggle, model) { ProfileEditCallback(9, onToggle, model) }
    LLMModelItem(
            model = model,
            selected = active,
            freeCount = state.remainingStarDreamFreeCount,
            onSelect = onSelect,
            onDetail = onDetail
    )
    Spacer(Modifier.height(12.dp))
}
