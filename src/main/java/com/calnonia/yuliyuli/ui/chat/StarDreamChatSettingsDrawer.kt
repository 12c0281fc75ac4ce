/*
 * Renders a chat settings side drawer with a single model item whose click calls onSelectModel.
 * The caller drives whether the drawer is open through visible and handles closing it through
 * onDismiss.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawer
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItem

@Composable
fun StarDreamChatSettingsDrawer(
    visible: Boolean,
    currentModelDisplayName: String?,
    onDismiss: () -> Unit,
    onSelectModel: () -> Unit,
) {
    // While currentModelDisplayName is null, the item's trailing text falls back to a loading
    // string resource.
    SideDrawer(
        isOpen = visible,
        title = stringResource(StringResources.stardream_chat_settings_title),
        onDismiss = onDismiss,
        items = listOf(
            SideDrawerItem(
                title = stringResource(StringResources.llm_model_title),
                trailingText = currentModelDisplayName ?: stringResource(StringResources.role_about_moments_loading_more),
                onClick = onSelectModel,
            ),
        ),
    )
}
