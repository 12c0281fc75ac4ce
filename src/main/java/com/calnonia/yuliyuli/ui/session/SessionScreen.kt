/*
 * Draws the message tab from one SessionState and reports every tap as a SessionAction through
 * onAction; apart from the list's scroll position it keeps no state of its own. The header row is
 * always drawn. On the Fresh sub tab the rest of the column is left to freshContent. Otherwise the
 * connection banner, star-dream card, fresh-feed banner and session list follow in that order.
 * Rows choose their layout by SessionItem subtype and share SessionRowContent, while long presses
 * go through confirmDelete, which calls back only after the user confirms in a dialog.
 */
package com.calnonia.yuliyuli.ui.session

import android.content.Context
import app.helper.AppUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.GroupChatItem
import app.chat2.InteractionReminderItem
import app.chat2.SessionItem
import app.chat2.SingleChatItem
import app.chat2.SystemNotificationItem
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import connection.ConnStatus
import connection.ConnectedStatus
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The message tab: sub tabs (sessions / fresh news), the connection banner, the star-dream card,
 * the fresh-feed banner and the session list. [freshContent] draws the fresh-news sub tab.
 */
@Composable
fun SessionScreen(
    state: SessionState,
    modifier: Modifier = Modifier,
    onAction: (SessionAction) -> Unit,
    freshContent: @Composable () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxSize().statusBarsPadding()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // A tab is highlighted by comparing its value with state.subTab, so exactly one of the
            // two sub tabs is drawn selected.
            SessionTab(stringResource(R.string.session_sub_tab_message), state.subTab == SessionSubTab.Message) {
                onAction(SelectSubTabAction(SessionSubTab.Message))
            }
            Spacer(modifier = Modifier.width(16.dp))
            SessionTab(stringResource(R.string.planet_tab_fresh), state.subTab == SessionSubTab.Fresh) {
                onAction(SelectSubTabAction(SessionSubTab.Fresh))
            }
            // The weighted spacer takes all the width left in the row and pushes the group-chat
            // entry to the right edge; that entry is always passed false, so it never takes the
            // selected look.
            Spacer(modifier = Modifier.weight(1f))
            // The header's group-chat entry (the intent GuideActionCallback's id 16 sends).
            SessionTab(stringResource(R.string.group_edit_title_create), false) { onAction(OpenGroupCreateIntent) }
        }
        // On the Fresh sub tab nothing below the header is composed, including the list state and
        // its paging effect; coming back to Message builds a new list state, so the session list
        // opens again at its top.
        if (state.subTab == SessionSubTab.Fresh) {
            freshContent()
            return@Column
        }
        // No banner while pubSubStatus is null; a ConnectedStatus also draws nothing, because
        // renderPubSubConnectionBanner returns early for it.
        state.pubSubStatus?.let { renderPubSubConnectionBanner(it) }
        state.starDreamEventCard?.let { card ->
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The heading falls back in order: cardTitle, then displayTitle, then
                    // eventName, then an empty string; a card with only eventName set shows that
                    // name.
                    Text(text = card.cardTitle ?: card.displayTitle ?: card.eventName.orEmpty(), fontWeight = FontWeight.Bold)
                    card.description?.let { Text(text = it, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
                    Spacer(modifier = Modifier.size(8.dp))
                    // A null primaryActionText still draws the button, with an empty label; its
                    // tap sends ArchiveToggleEvent.
                    renderGeneralCardActionButton(card.primaryActionText.orEmpty()) {
                        onAction(SessionAction.ArchiveToggleEvent.INSTANCE)
                    }
                }
            }
        }
        state.freshFeedBanner?.let { banner ->
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                // The result of FreshFeedBannerView is invoked with the card's content scope as
                // this; a tap on the banner sends ChatMessageActions.
                FreshFeedBannerView(banner) { onAction(SessionAction.ChatMessageActions.INSTANCE) }(this)
            }
        }
        // The list state is remembered before the empty check, so the paging effect below keeps
        // running even while the list is empty.
        val listState = rememberLazyListState()
        // Asks for the next page when the last rows come into view.
        LaunchedEffect(listState) {
            // The test turns true once the last visible index is within three of the item count:
            // with 20 items, index 17 gives 17 >= 17. distinctUntilChanged passes only changes, so
            // one LoadMoreSessionsIntent goes out each time the end is approached, not one per
            // frame. With no LazyColumn composed the count is 0 and the test reads 0 >= -3, so one
            // request is sent at once.
            snapshotFlow {
                val info = listState.layoutInfo
                (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 3
            }.distinctUntilChanged().collect { nearEnd ->
                if (nearEnd) onAction(LoadMoreSessionsIntent)
            }
        }
        // The placeholder is shown only when not refreshing; an empty list during a refresh falls
        // through to an empty LazyColumn instead.
        if (state.messageList.isEmpty() && !state.isRefreshing) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = stringResource(R.string.session_list_empty), color = Color.Gray)
            }
            return@Column
        }
        // The context is read here because confirmDelete is a plain function and cannot read
        // LocalContext itself.
        val context = LocalContext.current
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by id, which keeps a row's place and state when the list reorders;
            // two items with the same id make LazyColumn throw. A long press sends DeleteItem only
            // after the dialog is confirmed.
            items(state.messageList, key = { it.id }) { item ->
                SessionRow(item, onClick = { onAction(ClickItem(item)) }, onLongClick = { confirmDelete(context, item) { onAction(DeleteItem(item)) } })
            }
        }
    }
}

/**
 * Asks before a row is deleted (SessionDialogAction): a single chat names its character, a group chat
 * is disbanded; other rows show nothing.
 */
private fun confirmDelete(context: Context, item: SessionItem, onConfirm: () -> Unit) {
    // Only single and group chats get a dialog; for system and interaction rows onConfirm is never
    // called, so a long press on them deletes nothing.
    when (item) {
        is SingleChatItem -> AppUtils.showMessageDialog(
            context, context.getString(R.string.session_delete_confirm_title_with_role, item.userName),
            context.getString(R.string.session_delete_confirm_warning), null, null,
            context.getString(R.string.session_delete_confirm_delete_btn), { onConfirm() },
        )
        is GroupChatItem -> AppUtils.showMessageDialog(
            context, context.getString(R.string.group_chat_disband_dialog_title),
            context.getString(R.string.group_chat_disband_dialog_warning), null, null,
            context.getString(R.string.group_chat_disband_dialog_confirm), { onConfirm() },
        )
        else -> Unit
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SessionRow(item: SessionItem, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Click and long click are both handled by this Box's combinedClickable, which wraps whichever
    // row layout the item's type selects.
    Box(modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        when (item) {
            is SingleChatItem -> renderSingleChatItem(item, onClick)
            is GroupChatItem -> renderGroupChatItem(item, onClick)
            is SystemNotificationItem -> renderSystemNotificationItem(item, onClick)
            is InteractionReminderItem -> renderInteractionReminderItemView(item, onClick)
        }
    }
}

/** One row: avatar, title, last line and unread count. */
@Composable
private fun SessionRowContent(avatarUrl: String?, title: String, subtitle: String, unreadCount: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dark grey background fills the 48 dp circle whenever no image is drawn, as with a
        // null avatarUrl or while the image loads.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(Color.DarkGray),
        )
        // Weight 1f gives the text column all the width left by the avatar and the badge, so long
        // titles ellipsize instead of pushing the badge off the row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = subtitle, fontSize = 13.sp, color = Color.Gray, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // No badge for a count of zero or below.
        if (unreadCount > 0) {
            Box(
                modifier = Modifier.clip(CircleShape).background(Color.Red).padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Counts above 99 are capped for display: 99 shows as 99, 100 as 99+.
                Text(text = if (unreadCount > 99) "99+" else unreadCount.toString(), color = Color.White, fontSize = 10.sp)
            }
        }
    }
}

@Composable
fun renderSingleChatItem(item: SingleChatItem, onClick: () -> Unit) {
    SessionRowContent(item.avatarUrl, item.userName, item.lastMessage, item.unreadCount)
}

@Composable
fun renderGroupChatItem(item: GroupChatItem, onClick: () -> Unit) {
    // A blank sender name, including one made only of spaces, leaves just the last message;
    // otherwise the sender is prefixed, so sender A and message hi give A: hi.
    val subtitle = if (item.lastSenderName.isBlank()) item.lastMessage else item.lastSenderName + ": " + item.lastMessage
    // The first avatar URL stands for the group; an empty list gives null and leaves only the grey
    // circle.
    SessionRowContent(item.avatarUrls.firstOrNull(), item.groupName, subtitle, item.unreadCount)
}

@Composable
fun renderSystemNotificationItem(item: SystemNotificationItem, onClick: () -> Unit) {
    SessionRowContent(item.avatarUrl, item.title, item.content, item.unreadCount)
}

@Composable
fun renderInteractionReminderItemView(item: InteractionReminderItem, onClick: () -> Unit) {
    SessionRowContent(item.avatarUrl, item.title, item.content, item.unreadCount)
}

/** A sub-tab label; the selected one is white and bold. */
@Composable
fun SessionTab(text: String, selected: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(
            text = text,
            color = if (selected) Color.White else Color.Gray,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontSize = 16.sp,
        )
    }
}

/** Shown while the pubsub connection is not up, with the status's message. */
@Composable
fun renderPubSubConnectionBanner(status: ConnStatus) {
    if (status is ConnectedStatus) return
    showPubSubConnectionBanner(status)
}

@Composable
fun showPubSubConnectionBanner(status: ConnStatus) {
    Text(
        text = status.message,
        color = Color.White,
        fontSize = 12.sp,
        modifier = Modifier.fillMaxWidth().background(Color(0xFF5A3A3A)).padding(horizontal = 16.dp, vertical = 6.dp),
    )
}

/** The action button of the star-dream card and of the fresh-feed banner. */
@Composable
fun renderGeneralCardActionButton(text: String, onClick: () -> Unit) {
    GeneralCardActionButtonDefault(text, onClick)
}

@Composable
fun GeneralCardActionButtonDefault(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, shape = RoundedCornerShape(16.dp)) {
        Text(text = text, fontSize = 13.sp)
    }
}
