/*
 * Shows menus that slide in from the right edge, inside a full-screen dialog. The public drawers
 * build lists of SideDrawerItem and pass them to SideDrawer, which hands them to SideDrawerHost.
 * The host keeps the dialog and the drawer content in two separate states, so the animations can
 * start after the dialog appears and finish before it is removed. SideDrawerListItem draws each
 * row and calls that item's onClick. Only ChatModelSelectDrawer also closes the drawer on a click;
 * the others leave closing to the caller.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.calnonia.yuliyuli.StringResources
import kotlinx.coroutines.delay

@Composable
fun SideDrawer(
    isOpen: Boolean,
    title: String = "",
    onDismiss: () -> Unit,
    items: List<SideDrawerItem>,
    bottomAction: SideDrawerBottomAction? = null
) {
    // A blank title falls back to the setting_title resource; this covers the default empty string
    // and whitespace-only titles.
    val drawerTitle = title.ifBlank { stringResource(StringResources.setting_title) }
    SideDrawerHost(
        isOpen = isOpen,
        title = drawerTitle,
        onDismiss = onDismiss
    ) {
        items.forEach { item ->
            SideDrawerListItem(item)
        }
        // The bottom action is drawn after all items, as one more row with the same layout, built
        // from its title, icon and onClick.
        bottomAction?.let { action ->
            SideDrawerListItem(SideDrawerItem(action.title, null, null, action.icon, action.onClick))
        }
    }
}

@Composable
fun CharacterDetailsSettingsDrawer(
    isOpen: Boolean,
    onDismiss: () -> Unit,
    onReport: () -> Unit
) {
    // Shows a single report row under the toolbar_more title, with no bottom action.
    SideDrawer(
        isOpen = isOpen,
        title = stringResource(StringResources.toolbar_more),
        onDismiss = onDismiss,
        items = listOf(
            SideDrawerItem(
                title = stringResource(StringResources.side_drawer_report),
                onClick = onReport
            )
        )
    )
}

@Composable
fun GroupChatSettingsDrawer(
    isOpen: Boolean,
    onDismiss: () -> Unit,
    onEditGroupChat: () -> Unit,
    onReport: () -> Unit,
    onDisband: () -> Unit
) {
    // No title is passed, so this drawer uses the setting_title fallback. Disband is added as the
    // bottom action with the delete icon.
    val actionTitle = stringResource(StringResources.group_edit_title_edit)
    SideDrawer(
        isOpen = isOpen,
        onDismiss = onDismiss,
        items = listOf(
            SideDrawerItem(
                title = actionTitle,
                onClick = onEditGroupChat
            )
        ),
        bottomAction = SideDrawerBottomAction(
            title = stringResource(StringResources.side_drawer_disband_group_chat),
            icon = Icons.Outlined.Delete,
            onClick = onDisband
        )
    )
}

@Composable
fun ChatModelSelectDrawer(
    isOpen: Boolean,
    onDismiss: () -> Unit,
    items: List<SideDrawerItem>,
    title: String = stringResource(StringResources.llm_model_title)
) {
    // Each item keeps its own data, but its click is wrapped so that picking an entry also closes
    // the drawer.
    SideDrawer(
        isOpen = isOpen,
        title = title,
        onDismiss = onDismiss,
        items = items.map { item ->
            item.copy(
                onClick = remember(item, onDismiss) {
                    {
                        // The item's own action runs first, while isOpen is still true, and
                        // onDismiss runs after it.
                        item.onClick()
                        onDismiss()
                    }
                }
            )
        }
    )
}

@Composable
private fun SideDrawerHost(
    isOpen: Boolean,
    title: String,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // showDialog starts at isOpen, so a drawer first composed already open shows its dialog at
    // once. showContent starts false, so the content still animates in.
    val showDialog = remember { mutableStateOf(isOpen) }
    val showContent = remember { mutableStateOf(false) }

    // The dialog opens before the content animates in and stays until the exit animation has run.
    LaunchedEffect(isOpen) {
        if (isOpen) {
            showDialog.value = true
            // During this pause the dialog is composed with its content hidden. AnimatedVisibility
            // then sees a change from false to true and plays its enter animation.
            delay(50L)
            showContent.value = true
        } else {
            showContent.value = false
            // 300 ms matches the tween(300) durations in SideDrawerContent. A shorter delay would
            // remove the dialog before the exit animation has finished.
            delay(300L)
            showDialog.value = false
        }
    }

    // While showDialog is false, no dialog or content is composed at all.
    if (!showDialog.value) return

    // A dismiss request only calls onDismiss; closing starts when the caller sets isOpen to false.
    // usePlatformDefaultWidth = false lets the dialog span the full width, so the panel can sit at
    // the right edge.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        SideDrawerContent(
            isOpen = showContent.value,
            title = title,
            onDismiss = onDismiss,
            content = content
        )
    }
}

@Composable
private fun SideDrawerContent(
    isOpen: Boolean,
    title: String,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // This is the scrim, a full-size layer that fades with the panel. Tapping anywhere on it
        // calls onDismiss.
        AnimatedVisibility(
            visible = isOpen,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onDismiss)
            )
        }
        // Both offsets return fullWidth, so a 300 px wide panel starts at +300 and slides to 0,
        // then slides back out the same way. It decelerates on the way in and accelerates on the
        // way out.
        AnimatedVisibility(
            visible = isOpen,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally(
                animationSpec = tween(300, easing = LinearOutSlowInEasing),
                initialOffsetX = remember { { fullWidth: Int -> fullWidth } }
            ),
            exit = slideOutHorizontally(
                animationSpec = tween(300, easing = FastOutLinearInEasing),
                targetOffsetX = remember { { fullWidth: Int -> fullWidth } }
            )
        ) {
            // The title is drawn above the rows supplied by the caller.
            Column(modifier = Modifier.fillMaxHeight()) {
                Text(text = title)
                content()
            }
        }
    }
}

@Composable
private fun SideDrawerListItem(item: SideDrawerItem) {
    // remember(item) rebuilds the click lambda only when the item changes.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(item) { { item.onClick() } }),
        shape = RoundedCornerShape(12.dp),
        color = Color.White.copy(alpha = 0.05f)
    ) {
        Text(text = item.title)
    }
}

@Preview(showBackground = true)
@Composable
fun SideDrawerPreview() {
    // The preview renders only an empty theme, with no drawer inside it.
    MaterialTheme {
    }
}
