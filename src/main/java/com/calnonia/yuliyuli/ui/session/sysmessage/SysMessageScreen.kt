/*
 * Renders the system-message list from a SysMessageState and reports every user action back
 * through onIntent as a SysMessageUiIntent, so the screen holds no data of its own. On entry it
 * sends OpenStatementPage once. A snapshotFlow then watches the list layout together with the
 * latest state and sends LoadMore when the end is near. The body shows one of four views (spinner,
 * error with retry, empty text, or a keyed LazyColumn of SysMessageCard rows). Each card lays out
 * an optional title and date, the body, and an optional link that opens through an ACTION_VIEW
 * intent.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.SimpleToolbar
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.theme.ColorPalette.LinkColor
import app.ui.theme.XinYuTheme

/**
 * Shared by the screen and the cards: page background, card fill, and the muted colour for dates,
 * errors and the empty text.
 */
val pageBackgroundColor = Color(0xFF121212)
val cardBackgroundColor = Color(0xFF24222A)
val secondaryTextColor = Color(0xFF8E8E93)

@Composable
fun SysMessageScreen(
    state: SysMessageState,
    onIntent: (SysMessageUiIntent) -> Unit,
) {
    val listState = rememberLazyListState()
    // The snapshotFlow below is launched once per listState, so it would otherwise keep the state
    // captured at first composition. Reading through this State gives it the newest flags, and a
    // new state also triggers a new emission.
    val latestState by rememberUpdatedState(state)

    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onIntent(SysMessageUiIntent.OpenStatementPage)
    }

    // Requests the next page when the list is scrolled close to its end
    LaunchedEffect(listState) {
        // The block re-runs whenever the layout info or latestState it reads changes.
        // distinctUntilChanged drops repeated tuples, so scrolling that leaves both the flags and
        // the distance unchanged sends no extra LoadMore.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // This is the count of items up to and including the last visible one, or 0 when
            // nothing is laid out. Example: 20 items with the last visible index at 16 gives 17, a
            // distance of 3, and so a LoadMore.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) + 1
            // The cursor is ignored when collected, but it is part of the key. A changed cursor
            // after a page arrives therefore lets a new emission through even if the distance
            // stays the same.
            Triple(
                latestState.isLoadingInitial,
                latestState.isLoadingMore,
                latestState.hasMoreOlder to latestState.nextHistoryCursor,
            ) to (totalItemsCount - lastVisibleItemIndex)
        }
            .distinctUntilChanged()
            .collect { (flags, distanceFromBottom) ->
                val (isLoadingInitial, isLoadingMore, pages) = flags
                val (hasMoreOlder, _) = pages
                // Only one load runs at a time, and no request is made once no older page is left.
                if (!isLoadingInitial &&
                    !isLoadingMore &&
                    hasMoreOlder &&
                    distanceFromBottom <= 3
                ) {
                    onIntent(SysMessageUiIntent.LoadMore)
                }
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pageBackgroundColor)
            .safeDrawingPadding(),
    ) {
        SimpleToolbar(
            title = stringResource(R.string.sys_message_screen_title),
            onBackClicked = { onIntent(SysMessageUiIntent.NavigateBack) },
        )

        // Branch order matters. The spinner and the error view appear only while items is empty,
        // so loading or an error during a refresh keeps the existing list on screen.
        when {
            state.isLoadingInitial && state.items.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }

            state.errorMessage != null && state.items.isEmpty() -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 32.dp),
                ) {
                    Text(
                        text = state.errorMessage,
                        color = secondaryTextColor,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The retry asks for a refresh load rather than the next page.
                    TextButton(onClick = { onIntent(SysMessageUiIntent.LoadStatement(isRefresh = true)) }) {
                        Text(text = "重新加载")
                    }
                }
            }

            // Reached when items is empty, no initial load is running, and errorMessage is null.
            state.items.isEmpty() -> {
                Text(
                    text = stringResource(R.string.sys_message_empty),
                    color = secondaryTextColor,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 32.dp),
                )
            }

            else -> {
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Keying by id keeps each row's identity and the scroll position steady when
                    // pages are added. LazyColumn rejects duplicate keys, so ids must be unique
                    // within items.
                    items(items = state.items, key = { it.id }) { item ->
                        SysMessageCard(item = item)
                    }
                }
            }
        }
    }
}

/**
 * Draws one message as a rounded card. The title block and the link row are each optional, and the
 * date shows only when its label is non-empty.
 */
@Composable
private fun SysMessageCard(item: SysMessageRowUi) {
    val context = LocalContext.current
    val linkText = item.linkText?.trim()
    val dateText = item.dateLabel
    val linkUrl = item.linkUrl
    // Only the URL decides whether the link row appears. linkText can still be null, in which case
    // orEmpty supplies the label text.
    val hasValidLink = linkUrl?.isNotBlank() == true

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(14.dp),
            )
            .padding(12.dp),
    ) {
        // With a title, the date sits under it with a 4dp gap. Without one, the date stands alone.
        // Either way an 8dp gap separates them from the body, but with neither title nor date the
        // body starts at the top.
        item.title?.let { title ->
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            if (dateText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = dateText,
                    color = secondaryTextColor,
                    fontSize = 12.sp,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        } ?: run {
            if (dateText.isNotEmpty()) {
                Text(
                    text = dateText,
                    color = secondaryTextColor,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        Text(
            text = item.body,
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

        if (hasValidLink) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // Checking the Boolean hasValidLink does not smart-cast linkUrl, hence orEmpty.
                // Trimming keeps surrounding whitespace out of the parsed Uri.
                val url = linkUrl.orEmpty().trim()
                Text(
                    text = linkText.orEmpty(),
                    color = LinkColor,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable {
                        // Any exception from startActivity, such as no app handling the URI, is
                        // swallowed, so the tap just does nothing.
                        runCatching {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shows one card with a title, date and link, and one card without a link. Every other
 * SysMessageState field keeps its constructor default.
 */
@Preview(showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun SysMessageScreenPreview() {
    val items = listOf(
        SysMessageRowUi(
            id = 1L,
            title = "测试系统消息1",
            dateLabel = "04-17 14:30",
            body = "et ea irure Excepteur consectetur",
            linkText = "点击进入",
            linkUrl = "https://insidious-unique.org/",
        ),
        SysMessageRowUi(
            id = 2L,
            title = "模型调整的公告",
            dateLabel = "06-30 09:00",
            body = "预览用正文：模型调整的公告说明……",
            linkText = null,
            linkUrl = null,
        ),
    )
    // Wrapped in the app theme so the preview uses the same theme as the app.
    XinYuTheme {
        SysMessageScreen(
            state = SysMessageState(
                items = items,
            ),
            onIntent = {},
        )
    }
}
