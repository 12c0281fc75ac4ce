/*
 * Renders a full-screen picker for choosing friends to form a group, with a top bar, a hint
 * banner, a lazy list of friends under letter headers and a tappable letter index on the right
 * edge. SelectGroupFriendsScreen flattens state.friends into header and friend entries. It then
 * maps each header letter to its list position so the index can scroll there. Selection lives only
 * in state.selectedIds, and taps just emit intents through onIntent, so the view changes when a
 * new state arrives. A fixed cap of two selections decides whether the done action is enabled and
 * whether unselected rows are dimmed.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import app.compose.ext.pressGestureHandler
import app.ui.theme.ColorPalette
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import kotlinx.coroutines.launch

/**
 * Lays out the 46dp top bar with the back icon at the start, the centered title and the done
 * button at the end. canStart both enables the button's press handler and switches its label from
 * white to SwatchT.
 */
@Composable
private fun SelectGroupFriendsTopBar(
    canStart: Boolean,
    onBack: () -> Unit,
    onStart: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(46.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.common_ic_toolbar_back),
            contentDescription = stringResource(R.string.toolbar_back),
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.CenterStart)
                .pressGestureHandler(onClick = { onBack() }),
        )
        Text(
            text = stringResource(R.string.select_group_friends_title),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // The button keeps its SwatchA background in both states, so only the label color shows
        // whether it is enabled; canStart is passed to pressGestureHandler as its enabled flag.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(width = 54.dp, height = 30.dp)
                .clipWithRadius(8f)
                .background(ColorPalette.SwatchA)
                .pressGestureHandler(enabled = canStart, onClick = onStart),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.select_group_friends_action_done),
                style = TextStyle(
                    color = if (canStart) Color.White else ColorPalette.SwatchT,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}

/**
 * Draws one friend row with a selection circle, an avatar and a name. Dimming applies only to
 * unselected rows, so a selected row stays fully opaque and can still be tapped to deselect it.
 */
@Composable
private fun SelectGroupFriendRow(
    item: SelectGroupFriendItem,
    selected: Boolean,
    otherItemsDisabled: Boolean,
    onToggle: (SelectGroupFriendItem) -> Unit,
) {
    // Example: with a cap of 2 and two ids selected, otherItemsDisabled is true, so every
    // unselected row draws at 0.4 alpha while the two selected rows stay at 1. The clickable below
    // has no enabled flag, so every tap reaches onToggle whatever this value is.
    val disabled = item.isDisabled || otherItemsDisabled
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (disabled && !selected) 0.4f else 1f)
            .clickable(
                onClick = {
                    onToggle(item)
                },
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When selected, the circle is filled with SwatchA and shows a white check; otherwise it
        // is transparent with a faint 1dp outline.
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(if (selected) ColorPalette.SwatchA else Color.Transparent)
                .border(
                    width = 1.dp,
                    color = if (selected) ColorPalette.SwatchA else Color(0x66FFFFFF),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White,
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // An empty avatarUrl becomes a null model, so no image is loaded and the SwatchD circle
        // behind it is what shows.
        AsyncImage(
            model = item.avatarUrl.takeIf { it.isNotEmpty() },
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(ColorPalette.SwatchD),
        )

        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = item.name,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Renders the flattened entries. The cap check is computed once here and handed to every row,
 * instead of being worked out per row.
 */
@Composable
private fun SelectGroupFriendsList(
    items: List<KeyedItem>,
    selectedIds: Set<String>,
    maxSelection: Int,
    listState: LazyListState,
    onFriendClick: (SelectGroupFriendItem) -> Unit,
) {
    // Using >= rather than == keeps the flag true even if the state holds more ids than the cap.
    val otherItemsDisabled = selectedIds.size >= maxSelection

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        // Keys come from KeyedItem.key so rows keep their identity as the list changes; LazyColumn
        // throws on duplicate keys, so header and friend keys must never collide.
        itemsIndexed(
            items = items,
            key = { _, item -> item.key },
        ) { _, item ->
            when (item) {
                is HeaderListItem -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = item.letter,
                            style = TextStyle(
                                color = ColorPalette.SwatchT,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                    }
                }

                is FriendListItem -> {
                    // Selection is read from selectedIds by id on each composition, so the row
                    // holds no selection state of its own.
                    SelectGroupFriendRow(
                        item = item.item,
                        selected = item.item.id in selectedIds,
                        otherItemsDisabled = otherItemsDisabled,
                        onToggle = onFriendClick,
                    )
                }
            }
        }
    }
}

/**
 * Public entry point; it reads friends, indexLetters and selectedIds from state and reports every
 * user action as a SelectGroupFriendsIntent.
 */
@Composable
fun SelectGroupFriendsScreen(
    state: SelectGroupFriendsState,
    onIntent: (SelectGroupFriendsIntent) -> Unit,
) {
    // Fixed cap of two. It sets canStart, drives the dimming of the other rows and is formatted
    // into the hint text.
    val maxSelection = 2
    val indexLetters = state.indexLetters
    val friends = state.friends
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt only when friends changes. Example: friends with letters B, A, B become [Header A,
    // A-friend, Header B, first B-friend, second B-friend]. groupBy keeps the input order within
    // each letter, and the letters themselves are sorted with String.compareTo, which is
    // case-sensitive code-unit order.
    val listItems = remember(friends) {
        // With no friends the list is empty, so no headers appear either.
        if (friends.isEmpty()) {
            emptyList<KeyedItem>()
        } else {
            val grouped = friends.groupBy { it.indexLetter }
            val sortedLetters = grouped.keys.sortedWith(Comparator { a, b -> a.compareTo(b) })
            buildList<KeyedItem> {
                sortedLetters.forEach { letter ->
                    add(HeaderListItem(letter))
                    // Every letter came from grouped.keys, so this lookup always finds that
                    // letter's non-empty group.
                    grouped[letter]
                        .orEmpty()
                        .forEach { friend ->
                            add(FriendListItem(friend))
                        }
                }
            }
        }
    }
    // Position of each letter's header in the list, used by the index sidebar.
    val moduleContentStartIndex = remember(listItems) {
        // Example: [Header A, f1, Header B, f2, f3] gives {A=0, B=2}. It is recomputed with
        // listItems, so the indices always match the current list.
        listItems.mapIndexedNotNull { index, item ->
            if (item is HeaderListItem) item.letter to index else null
        }.toMap()
    }

    // statusBarsPadding comes after background, so the dark fill extends under the status bar
    // while the content is inset below it.
    Box(
        modifier = (
            Modifier
                .fillMaxSize()
                .background(Color(0xFF0F0F0F))
        ).statusBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // canStart becomes true only once two ids are selected. Both buttons only emit
            // intents, and any navigation or group creation happens wherever onIntent leads.
            SelectGroupFriendsTopBar(
                canStart = state.selectedIds.size >= maxSelection,
                onBack = { onIntent(AddMemberClick) },
                onStart = { onIntent(RemoveMemberClick) },
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .clipWithRadius(10f)
                    .background(Color(0xFF3A2B46))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // maxSelection is passed as the format argument of the hint string, so the text
                // always matches the cap.
                Text(
                    text = stringResource(R.string.select_group_friends_hint, maxSelection),
                    color = Color.White,
                    fontSize = 12.sp,
                )
            }

            // A row tap only sends ToggleFriend with the friend's id. Adding or removing that id
            // from selectedIds is up to the intent's handler, and the list shows the result on the
            // next state.
            SelectGroupFriendsList(
                items = listItems,
                selectedIds = state.selectedIds,
                maxSelection = maxSelection,
                listState = listState,
                onFriendClick = {
                    onIntent(ToggleFriend(it.id))
                },
            )
        }

        // The sidebar letters come from state.indexLetters, not from listItems. A letter with no
        // friends therefore has no entry in moduleContentStartIndex, and tapping it does nothing.
        if (indexLetters.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp)
                    .clipWithRadius(12f)
                    .background(Color(0x331E1C24))
                    .padding(horizontal = 6.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                indexLetters.forEach { letter ->
                    Text(
                        text = letter,
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .clickable(
                                onClick = {
                                    moduleContentStartIndex[letter]?.let { index ->
                                        coroutineScope.launch {
                                            // scrollToItem is a suspend call that jumps without
                                            // animation, so it runs in the remembered scope, which
                                            // is cancelled when the screen leaves composition.
                                            listState.scrollToItem(index)
                                        }
                                    }
                                }
                            )
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        color = ColorPalette.SwatchT,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }
}
