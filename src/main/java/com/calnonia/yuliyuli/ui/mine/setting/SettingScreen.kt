/*
 * Renders the settings side drawer from SettingState and turns user actions into intents passed to
 * onIntent. Opening the drawer sends LoadSettings, each row tap sends ClickItem with that row, and
 * the bottom button sends Logout.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawer
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerBottomAction
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItem

@Composable
fun SettingScreen(
    isOpen: Boolean,
    state: SettingState,
    onIntent: (SettingsItemMarker) -> Unit,
    onDismiss: () -> Unit
) {
    // Reload the settings every time the drawer opens
    LaunchedEffect(isOpen) {
        // The effect also restarts when the drawer closes, and this check stops closing from
        // triggering a reload.
        if (isOpen) {
            onIntent(LoadSettings)
        }
    }

    // Blank titles from state fall back to the bundled string resources.
    SideDrawer(
        isOpen = isOpen,
        title = state.pageTitle.ifBlank { stringResource(StringResources.setting_title) },
        onDismiss = onDismiss,
        items = state.settingsList.map { item ->
            SideDrawerItem(
                title = item.title,
                subtitle = item.subtitle,
                onClick = { onIntent(ClickItem(item = item)) }
            )
        },
        bottomAction = SideDrawerBottomAction(
            title = state.logoutButtonText.ifBlank { stringResource(StringResources.setting_logout) },
            icon = null,
            onClick = { onIntent(Logout) }
        )
    )
}
