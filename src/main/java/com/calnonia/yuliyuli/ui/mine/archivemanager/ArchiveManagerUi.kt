/*
 * Draws the archive ("space") management screen: a top bar, a lazy list of archive cards, a footer
 * card for adding a new space, and at most one confirmation dialog. ArchiveManagerScreen reads
 * everything from ArchiveManagerState and sends every user action up as an ArchiveManagerEvent
 * through onIntent, so none of these composables changes state itself. Each row chooses its meta
 * text and its action control from the archive's copy fields. The "..." menu of a row opens only
 * when state.moreMenuForArchiveId equals that row's id. The dialog shown is picked from
 * state.activeDialog.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ext.GroupChatClickAction
import app.compose.ext.PressGestureHandler
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.DrawableRes as DR
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StringResources as SR
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuComposeDialogButton
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuComposeDualActionDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme

/** 列表卡片与新建空间入口的半透明底色。 */
private val DimmedCardColor: Color = ColorPalette.SwatchC.copy(alpha = 0.2f)


/** 卡片内次级说明文字颜色。 */
private val MetaTextColor: Color = Color.White.copy(alpha = 0.45f)
/** 列表卡片高度。 */
private val ThumbnailWidth = 107.28f.dp
/** 卡片上方留给封面的高度。 */
private val ContentPadding = 12.dp
/** 空间封面宽度。 */
private val ContentHeight = 72.dp
/** 空间封面高度。 */
private val ContentWidth = 72.dp
/** 空间封面与左侧边距的间距。 */
private val ItemSpacing = 12.dp


/** 更多菜单背景色。 */
private val MenuTextColor: Color = ColorPalette.SwatchC.copy(alpha = 0.92f)
/** 更多菜单描边颜色。 */
private val BorderColor: Color = Color.White.copy(alpha = 0.22f)

/** 菜单项分隔线颜色。 */
private val MenuDividerColor: Color = Color.Black.copy(alpha = 0.45f)
/** 更多菜单宽度。 */
private val MenuWidth = 132.dp

/**
 * Shows the copy-in-progress indicator by loading the DR.role_detail_voice_loading resource
 * through the shared ImageLoaderHolder loader, with the "copying" text as its content description.
 */
@Composable
private fun ArchiveCopyLoadingIcon(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val contentDescription = stringResource(SR.archive_copying)
    // Uses the existing shared loader if there is one. Otherwise it initializes the holder from
    // the current context and reads the instance again. If that read is still null, composition
    // stops with IllegalStateException.
    val imageLoader = ImageLoaderHolder.instance ?: context?.let {
        ImageLoaderHolder.initialize(it)
        ImageLoaderHolder.instance
    } ?: throw IllegalStateException("ImageLoader not initialized")
    AsyncImage(
        model = DR.role_detail_voice_loading,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier
    )
}

/**
 * One archive card. The outer box is ContentPadding + ThumbnailWidth = 12 + 107.28 = 119.28dp
 * tall, plus 10dp above and below. The tinted card fills only the lower 107.28dp, and the 72×72
 * cover sits at the top start, so it rises 12dp above the card and overlaps the card's top 60dp.
 */
@Composable
private fun ArchiveListRow(
    archive: ArchiveItemUi,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    renameAction: () -> Unit,
    copyAction: () -> Unit,
    switchAction: () -> Unit,
    deleteAction: () -> Unit,
    retryAction: () -> Unit,
    copyDisabled: Boolean,
    isBusy: Boolean
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp)
            .height(ContentPadding + ThumbnailWidth)
    ) {
        // Aligned to the bottom, so the 12dp strip above the card is left for the cover to stick
        // out.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(ThumbnailWidth).background(DimmedCardColor)
        ) {
            // The start inset is 8 + (72 + 12) = 92dp. The cover ends at 12 + 72 = 84dp, so the
            // text column begins 8dp to the right of the cover's edge.
            Row(
                modifier = Modifier.fillMaxSize().padding(start = 8.dp + (ContentHeight + ItemSpacing), top = 10.dp, end = 10.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = archive.title,
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The pill badge (dot plus label) appears only for a non-null, non-blank
                        // statusLabel. For a null or blank label, the title stands alone with no
                        // trailing spacer.
                        if (!archive.statusLabel.isNullOrBlank()) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Surface(
                                shape = RoundedCornerShape(100.dp),
                                color = Color.White.copy(alpha = 0.12f)
                            ) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier.size(8.dp).background(Color.White.copy(alpha = 0.72f), RoundedCornerShape(100.dp))
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        text = archive.statusLabel,
                                        color = Color.White.copy(alpha = 0.84f),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    ArchiveRowMeta(archive)
                }
                ArchiveRowAction(
                    archive = archive,
                    expanded = expanded,
                    onClick = onClick,
                    onDismissRequest = onDismissRequest,
                    renameAction = renameAction,
                    copyAction = copyAction,
                    switchAction = switchAction,
                    deleteAction = deleteAction,
                    retryAction = retryAction,
                    copyDisabled = copyDisabled,
                    isBusy = isBusy
                )
            }
        }
        // Drawn after the card box, so the cover is painted on top of the tinted card where the
        // two overlap.
        ArchiveRowThumbnail(
            imageUrl = archive.defaultImageUrl,
            modifier = Modifier.align(Alignment.TopStart).padding(start = ItemSpacing).width(ContentHeight).height(ContentWidth)
        )
    }
}

/**
 * Two lines of meta text, chosen from copyStatus alone. "Copying" shows a hint, "Failed" and
 * "TimedOut" show an error icon with a shared failure hint, and anything else shows the
 * last-active and created dates.
 */
@Composable
private fun ArchiveRowMeta(archive: ArchiveItemUi) {
    when (archive.copyStatus) {
        ArchiveCopyStatus.Copying -> {
            Text(stringResource(SR.archive_copying), color = MetaTextColor, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(2.dp))
            // A null or blank copyHint falls back to the generic copy-time hint. A hint of only
            // spaces counts as blank.
            Text(
                text = archive.copyHint?.takeIf { it.isNotBlank() } ?: stringResource(SR.archive_copy_time_hint),
                color = MetaTextColor,
                fontSize = 12.sp
            )
        }

        // Failed and TimedOut differ only in the headline string; both use the same second line,
        // archive_copy_failed_hint.
        ArchiveCopyStatus.Failed -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(DR.toast_ic_error), contentDescription = null, modifier = Modifier.size(12.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(stringResource(SR.archive_copy_failed), color = MetaTextColor, fontSize = 12.sp)
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(stringResource(SR.archive_copy_failed_hint), color = MetaTextColor, fontSize = 12.sp)
        }

        ArchiveCopyStatus.TimedOut -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(DR.toast_ic_error), contentDescription = null, modifier = Modifier.size(12.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(stringResource(SR.archive_copy_timeout), color = MetaTextColor, fontSize = 12.sp)
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(stringResource(SR.archive_copy_failed_hint), color = MetaTextColor, fontSize = 12.sp)
        }

        // A null status is handled the same as Normal, so archives with no copy information show
        // their two dates.
        null, ArchiveCopyStatus.Normal -> {
            Text(stringResource(SR.archive_last_active, archive.lastActiveDate), color = MetaTextColor, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(2.dp))
            Text(stringResource(SR.archive_created_at, archive.createdDate), color = MetaTextColor, fontSize = 12.sp)
        }
    }
}

/**
 * Chooses the trailing control of a row. The branches are checked in order: a row whose isCopying
 * is true gets the loading icon whatever its copyStatus is, a failed or timed-out row gets the
 * retry/delete menu, and every other row gets the full menu.
 */
@Composable
private fun ArchiveRowAction(
    archive: ArchiveItemUi,
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    renameAction: () -> Unit,
    copyAction: () -> Unit,
    switchAction: () -> Unit,
    deleteAction: () -> Unit,
    retryAction: () -> Unit,
    copyDisabled: Boolean,
    isBusy: Boolean
) {
    when {
        archive.isCopying -> {
            // The box is 32dp, the same size as the "..." button in the other branches, so the row
            // layout does not shift when a copy starts or ends.
            Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
                ArchiveCopyLoadingIcon(modifier = Modifier.size(18.dp))
            }
        }

        // Both failure kinds lead to the same retry/delete menu. Only the meta text in
        // ArchiveRowMeta tells them apart.
        archive.copyStatus == ArchiveCopyStatus.Failed || archive.copyStatus == ArchiveCopyStatus.TimedOut -> {
            ArchiveCopyFailedRowAction(
                expanded = expanded,
                onClick = onClick,
                onDismissRequest = onDismissRequest,
                retryAction = retryAction,
                deleteAction = deleteAction
            )
        }

        else -> {
            ArchiveNormalRowAction(
                archive = archive,
                expanded = expanded,
                onClick = onClick,
                onDismissRequest = onDismissRequest,
                renameAction = renameAction,
                copyAction = copyAction,
                switchAction = switchAction,
                deleteAction = deleteAction,
                copyDisabled = copyDisabled,
                isBusy = isBusy
            )
        }
    }
}

/**
 * The "..." button with the rename/copy/switch/delete menu. Tapping the button calls onClick. The
 * menu's visibility comes entirely from the caller's expanded flag, and every item hands its own
 * callback up unchanged.
 */
@Composable
private fun ArchiveNormalRowAction(
    archive: ArchiveItemUi,
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    renameAction: () -> Unit,
    copyAction: () -> Unit,
    switchAction: () -> Unit,
    deleteAction: () -> Unit,
    copyDisabled: Boolean,
    isBusy: Boolean
) {
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(ColorPalette.SwatchG)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "...",
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
        // Anchored to the enclosing TopStart box, so the menu opens from the 32dp button and is
        // shifted 6dp to the left.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(MenuWidth),
            offset = DpOffset(-6.dp, 0.dp),
            shape = RoundedCornerShape(10.dp),
            containerColor = MenuTextColor,
            tonalElevation = 6.dp,
            shadowElevation = 10.dp,
            border = BorderStroke(1.dp, BorderColor)
        ) {
            // Rename has no enabled argument, so it is always tappable in this menu.
            ArchiveMoreMenuItem(stringResource(SR.archive_more_rename), true, onClick = renameAction)
            // Copy is disabled when the caller reports the archive limit, an open dialog, or any
            // copy in progress.
            ArchiveMoreMenuItem(stringResource(SR.archive_more_copy), true, enabled = !copyDisabled, onClick = copyAction)
            // For the current archive this item shows the in-progress label instead of "switch".
            // It is enabled only for a non-current archive while nothing is busy, so the current
            // archive can never be switched to from here.
            ArchiveMoreMenuItem(
                if (archive.isCurrent) {
                    stringResource(SR.archive_status_in_progress)
                } else {
                    stringResource(SR.archive_more_switch)
                },
                true,
                enabled = !archive.isCurrent && !isBusy,
                onClick = switchAction
            )
            // Delete is the last item, so it passes false to avoid a trailing divider. It has no
            // enabled argument and is always tappable.
            ArchiveMoreMenuItem(stringResource(SR.archive_more_delete), false, onClick = deleteAction)
        }
    }
}

/**
 * Reduced menu for rows whose copy failed or timed out. It offers only retry and delete, with the
 * same button, offset and styling as the normal menu.
 */
@Composable
private fun ArchiveCopyFailedRowAction(
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    retryAction: () -> Unit,
    deleteAction: () -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(ColorPalette.SwatchG)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "...",
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(MenuWidth),
            offset = DpOffset(-6.dp, 0.dp),
            shape = RoundedCornerShape(10.dp),
            containerColor = MenuTextColor,
            tonalElevation = 6.dp,
            shadowElevation = 10.dp,
            border = BorderStroke(1.dp, BorderColor)
        ) {
            ArchiveMoreMenuItem(stringResource(SR.archive_more_retry), true, onClick = retryAction)
            ArchiveMoreMenuItem(stringResource(SR.archive_more_delete), false, onClick = deleteAction)
        }
    }
}

/**
 * A menu entry with an optional divider under it. When enabled is false, the text drops to 45%
 * white and DropdownMenuItem does not react to taps, so onClick is not called.
 */
@Composable
internal fun ArchiveMoreMenuItem(
    text: String,
    showDivider: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                color = if (enabled) Color.White else Color.White.copy(alpha = 0.45f),
                fontSize = 14.sp
            )
        },
        onClick = onClick,
        enabled = enabled,
        colors = MenuDefaults.itemColors(
            textColor = Color.White
        )
    )
    // Callers pass true for every item except the last one, so the dividers appear only between
    // items.
    if (showDivider) {
        HorizontalDivider(
            thickness = 1.dp,
            color = MenuDividerColor,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
    }
}

/**
 * Cover image loaded from imageUrl with Coil's default loader. The SwatchG surface fills the same
 * box, so its color shows wherever the image does not cover. Every cover uses the default archive
 * title as its content description, whatever the archive is called.
 */
@Composable
private fun ArchiveRowThumbnail(imageUrl: String, modifier: Modifier = Modifier) {
    val defaultTitle = stringResource(SR.archive_item_default_title)
    Surface(modifier = modifier, shape = RectangleShape, color = ColorPalette.SwatchG) {
        AsyncImage(
            model = imageUrl,
            contentDescription = defaultTitle,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Clickable "new space" card at the end of the list. Tapping anywhere on the full-width surface
 * calls onClick.
 */
@Composable
private fun NewArchiveFooter(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(
        shape = RectangleShape,
        color = DimmedCardColor,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        // Fixed at 72dp high. The label's start padding is 107.28 + 12 = 119.28dp.
        Box(modifier = Modifier.fillMaxWidth().height(ContentHeight), contentAlignment = Alignment.TopStart) {
            // heightIn(min = 72dp) together with the fixed 72dp parent gives this box the full
            // 72dp height, so CenterStart centers the label vertically in the card.
            Box(modifier = Modifier.fillMaxWidth().heightIn(min = ContentHeight).padding(start = ThumbnailWidth + ContentPadding)) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(SR.archive_new_save),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Drawn after the label box, so the 72×72 add image sits on top at a 12dp start inset.
            // It ends at 84dp, which is short of the label's 119.28dp start.
            Image(
                painter = painterResource(R.drawable.archive_add_default_bg),
                contentDescription = stringResource(SR.archive_new_save),
                modifier = Modifier.align(Alignment.TopStart).padding(start = ItemSpacing).width(ContentHeight).height(ContentWidth)
            )
        }
    }
}

/**
 * Back arrow at the start and a centered title. The arrow's tap is routed through
 * PressGestureHandler rather than calling onBack directly.
 */
@Composable
private fun ArchiveManagerTopBar(title: String, onBack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The flag, the main-thread scope and the interaction source are remembered, so the same
        // objects are handed to PressGestureHandler on every recomposition of the top bar.
        val clickEnabled = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null turns off the pressed-state ripple on the arrow. The click lambda is
        // built by PressGestureHandler from the remembered flag, the scope, onBack and 500L.
        Image(
            painter = painterResource(DR.common_ic_toolbar_back),
            contentDescription = stringResource(SR.toolbar_back),
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = PressGestureHandler(GroupChatClickAction, clickEnabled, { onBack() }, clickScope, 500L)
                )
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Shows the single dialog named by state.activeDialog. Every dialog's cancel button and trailing
 * lambda send ClickCancelDialog. Confirmations for copy, switch and delete use the dialog's own
 * confirmIntent(), so the intent carries that dialog's data.
 */
@Composable
private fun ArchiveManagerDialogs(state: ArchiveManagerState, onIntent: (ArchiveManagerEvent) -> Unit) {
    // Binding the value to dialog lets the `is` branches smart-cast and call confirmIntent() on
    // the specific dialog type. A null value draws nothing.
    when (val dialog = state.activeDialog) {
        null -> Unit
        is CopyArchive -> XinyuComposeDualActionDialog(
            true,
            stringResource(SR.archive_copy_dialog_title),
            listOf(stringResource(SR.archive_copy_dialog_body)),
            true,
            XinyuComposeDialogButton(
                stringResource(SR.chat_leave_invitation_cancel),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(ClickCancelDialog) }
            ),
            XinyuComposeDialogButton(
                stringResource(SR.archive_copy_dialog_confirm),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(dialog.confirmIntent()) }
            ),
            { onIntent(ClickCancelDialog) }
        )
        // Matched by equality against the shared instance, not by type. Its confirm button sends
        // ClickLimitManage instead of a confirm intent.
        ArchiveLimitReached.instance -> XinyuComposeDualActionDialog(
            true,
            stringResource(SR.archive_limit_reached),
            listOf(stringResource(SR.archive_limit_reached_body)),
            true,
            XinyuComposeDialogButton(
                stringResource(SR.chat_leave_invitation_cancel),
                ColorPalette.SwatchK,
                Color.White,
                { onIntent(ClickCancelDialog) }
            ),
            XinyuComposeDialogButton(
                stringResource(SR.archive_limit_manage_btn),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(ClickLimitManage) }
            ),
            { onIntent(ClickCancelDialog) }
        )
        // Also matched against a shared instance. It uses the same title as the switch dialog, and
        // its confirm sends ConfirmNewArchive, which carries no archive id.
        NewArchiveAction.INSTANCE -> XinyuComposeDualActionDialog(
            true,
            stringResource(SR.archive_dialog_new_title),
            listOf(stringResource(SR.archive_dialog_switch_body)),
            true,
            XinyuComposeDialogButton(
                stringResource(SR.chat_leave_invitation_cancel),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(ClickCancelDialog) }
            ),
            XinyuComposeDialogButton(
                stringResource(SR.archive_dialog_confirm_open),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(ConfirmNewArchive) }
            ),
            { onIntent(ClickCancelDialog) }
        )
        is SwitchArchive -> XinyuComposeDualActionDialog(
            true,
            stringResource(SR.archive_dialog_new_title),
            listOf(stringResource(SR.archive_dialog_new_line1), stringResource(SR.archive_dialog_new_line2)),
            true,
            XinyuComposeDialogButton(
                stringResource(SR.chat_leave_invitation_cancel),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(ClickCancelDialog) }
            ),
            XinyuComposeDialogButton(
                stringResource(SR.archive_dialog_confirm_open),
                ColorPalette.SwatchA,
                Color.White,
                { onIntent(dialog.confirmIntent()) }
            ),
            { onIntent(ClickCancelDialog) }
        )
        is DeleteArchive -> XinyuComposeDualActionDialog(
            true,
            stringResource(SR.archive_dialog_delete_title),
            listOf(stringResource(SR.archive_dialog_delete_body)),
            true,
            XinyuComposeDialogButton(
                stringResource(SR.archive_more_delete),
                ColorPalette.SwatchL,
                Color.White,
                { onIntent(dialog.confirmIntent()) }
            ),
            XinyuComposeDialogButton(
                stringResource(SR.chat_leave_invitation_cancel),
                ColorPalette.SwatchK,
                Color.White,
                { onIntent(ClickCancelDialog) }
            ),
            { onIntent(ClickCancelDialog) }
        )
    }
}

/**
 * Stateless screen. All input arrives as ArchiveManagerEvent through onIntent, and all visible state is
 * read from `state`.
 */
@Composable
fun ArchiveManagerScreen(
    state: ArchiveManagerState,
    onIntent: (ArchiveManagerEvent) -> Unit
) {
    // With three or more archives, every row's copy item is disabled. In the previews, a list of
    // three therefore shows copy greyed out.
    val isLimitReached = state.archives.size >= 3
    // The background comes before the bar paddings in the modifier chain, so the color also fills
    // the status and navigation bar areas while the content is kept inside them.
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.SwatchP).statusBarsPadding().navigationBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            ArchiveManagerTopBar(title = stringResource(SR.mine_archive_management), onBack = { onIntent(ClickBack) })
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    )
            ) {
                // Items are keyed by archive id, so each composed row follows its archive when the
                // list changes. Compose's lazy list requires these keys to be unique, which means
                // two archives with the same id fail at runtime.
                items(state.archives, key = { it.id }) { archive ->
                    ArchiveListRow(
                        archive = archive,
                        expanded = state.moreMenuForArchiveId == archive.id,
                        onClick = ArchiveItemOnClick(state, archive, onIntent),
                        onDismissRequest = { onIntent(SetMoreMenu(archive.id, false)) },
                        renameAction = { onIntent(ClickRenameArchive(archive.id)) },
                        copyAction = { onIntent(ClickCopyArchive(archive.id)) },
                        switchAction = { onIntent(ClickSwitchArchive(archive.id)) },
                        deleteAction = { onIntent(ClickDeleteArchive(archive.id)) },
                        retryAction = { onIntent(ClickRetryCopyArchive(archive.id)) },
                        copyDisabled = isLimitReached || state.activeDialog != null || state.archives.any { it.isCopying },
                        isBusy = state.activeDialog != null || state.archives.any { it.isCopying }
                    )
                }
                // The footer is a plain item with no key, so it always follows the last archive,
                // including when the list is empty.
                item {
                    NewArchiveFooter(
                        modifier = Modifier.padding(top = 2.dp),
                        onClick = { onIntent(ClickAddArchive) }
                    )
                }
            }
        }
        // Placed after the column inside the same Box, so the dialog composes on top of the list.
        ArchiveManagerDialogs(state = state, onIntent = onIntent)
    }
}

/**
 * Preview with three archives, the first one current and labelled. Because the size reaches the
 * limit of three, the copy item is disabled, and the first row's switch entry shows the
 * in-progress label.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
private fun ArchiveManagerScreenPreview() {
    XinYuTheme(true) {
        ArchiveManagerScreen(
            state = ArchiveManagerState(
                archives = listOf(
                    ArchiveItemUi(
                        id = "1",
                        title = "空间 1",
                        lastActiveDate = "2026/04/21",
                        createdDate = "2026/04/21",
                        statusLabel = "默认",
                        isCurrent = true
                    ),
                    ArchiveItemUi(
                        id = "2",
                        title = "空间 2",
                        lastActiveDate = "2026/04/21",
                        createdDate = "2026/04/21",
                        statusLabel = null,
                        isCurrent = false
                    ),
                    ArchiveItemUi(
                        id = "3",
                        title = "空间 3",
                        lastActiveDate = "2026/04/19",
                        createdDate = "2026/04/19",
                        statusLabel = null,
                        isCurrent = false
                    )
                )
            ),
            onIntent = {}
        )
    }
}

/**
 * Same three archives with the new-archive dialog open. Because activeDialog is set, isBusy is
 * true for every row.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
private fun ArchiveManagerScreenPreviewNewArchiveDialog() {
    XinYuTheme(true) {
        ArchiveManagerScreen(
            state = ArchiveManagerState(
                archives = listOf(
                    ArchiveItemUi(id = "1", title = "空间 1", lastActiveDate = "2026/04/21", createdDate = "2026/04/21", statusLabel = "默认", isCurrent = true),
                    ArchiveItemUi(id = "2", title = "空间 2", lastActiveDate = "2026/04/21", createdDate = "2026/04/21", statusLabel = null, isCurrent = false),
                    ArchiveItemUi(id = "3", title = "空间 3", lastActiveDate = "2026/04/19", createdDate = "2026/04/19", statusLabel = null, isCurrent = false)
                ),
                activeDialog = NewArchiveAction.INSTANCE
            ),
            onIntent = {}
        )
    }
}

/**
 * Same list with the switch dialog open for archive "2".
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
private fun ArchiveManagerScreenPreviewSwitchDialog() {
    XinYuTheme(true) {
        ArchiveManagerScreen(
            state = ArchiveManagerState(
                archives = listOf(
                    ArchiveItemUi(id = "1", title = "空间 1", lastActiveDate = "2026/04/21", createdDate = "2026/04/21", statusLabel = "默认", isCurrent = true),
                    ArchiveItemUi(id = "2", title = "空间 2", lastActiveDate = "2026/04/21", createdDate = "2026/04/21", statusLabel = null, isCurrent = false),
                    ArchiveItemUi(id = "3", title = "空间 3", lastActiveDate = "2026/04/19", createdDate = "2026/04/19", statusLabel = null, isCurrent = false)
                ),
                activeDialog = SwitchArchive("2")
            ),
            onIntent = {}
        )
    }
}

/**
 * Same list with the delete dialog open for archive "2", where the delete button comes before
 * cancel.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
private fun ArchiveManagerScreenPreviewDeleteDialog() {
    XinYuTheme(true) {
        ArchiveManagerScreen(
            state = ArchiveManagerState(
                archives = listOf(
                    ArchiveItemUi(id = "1", title = "空间 1", lastActiveDate = "2026/04/21", createdDate = "2026/04/21", statusLabel = "默认", isCurrent = true),
                    ArchiveItemUi(id = "2", title = "空间 2", lastActiveDate = "2026/04/21", createdDate = "2026/04/21", statusLabel = null, isCurrent = false),
                    ArchiveItemUi(id = "3", title = "空间 3", lastActiveDate = "2026/04/19", createdDate = "2026/04/19", statusLabel = null, isCurrent = false)
                ),
                activeDialog = DeleteArchive("2")
            ),
            onIntent = {}
        )
    }
}
