/*
 * Renders the interactions list and drives its paging. A derived flag watches both the lazy list
 * layout and the latest state, and an effect sends LoadMoreAction each time that flag turns true.
 * The screen keeps no data itself: from InteractiveState it shows a spinner, an empty page or the
 * list, and taps go out as ClickItem intents. Relation notices are parsed once per text into an
 * annotated string in which every {{...}} segment becomes an inline placeholder tag, sized from
 * its character count.
 */
package com.calnonia.yuliyuli.ui.interactive

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.interactive.model.ActionInteractiveItem
import com.calnonia.yuliyuli.ui.interactive.model.InteractiveItem
import com.calnonia.yuliyuli.ui.interactive.model.InteractiveRelationMessage
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import com.calnonia.yuliyuli.ui.widgets.view.PageStateEmpty

/** Fill behind an inline relation tag. */
internal val dimColor = Color(0x33FFFFFF)
internal val inlineTagPadding = 4.dp

/** "My interactions": mentions, comment replies and relation changes, paged at the list end. */
@Composable
fun InteractiveScreen(
    state: InteractiveState,
    onIntent: (InteractiveIntent) -> Unit,
    onBackClick: () -> Unit,
) {
    val listState = rememberLazyListState()
    // The derived state below is remembered only per listState, so without this wrapper its lambda
    // would keep reading the first state. Reading currentState, which is snapshot state, makes the
    // flag recompute whenever a new state arrives.
    val currentState by rememberUpdatedState(state)
    // True when the last row is visible and another page can be asked for.
    val endReached = remember(listState) {
        derivedStateOf {
            val s = currentState
            val info = listState.layoutInfo
            // totalItemsCount includes the footer item appended after the rows. With 20 items, for
            // example, the count is 21 and the flag turns true only once index 20, the footer, is
            // visible.
            s.hasMore && !s.isLoadingMore && !s.isLoading && s.items.isNotEmpty() &&
                info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only changed values, so one false-to-true transition sends exactly
        // one LoadMoreAction. While isLoadingMore is true the flag stays false, and if the footer
        // is still visible when loading ends, it turns true again and requests the next page.
        snapshotFlow { endReached.value }.collect { if (it) onIntent(LoadMoreAction) }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
            .statusBarsPadding(),
    ) {
        interactiveTopBar(stringResource(R.string.interactive_title), onBackClick)
        when {
            // The spinner appears only while there are no items yet. A reload with items already
            // present keeps the list on screen.
            state.isLoading && state.items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp), color = ColorPalette.Accent, strokeWidth = 2.dp)
            }
            state.items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                PageStateEmpty()
            }
            else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // Items are keyed by id, and a lazy list throws on duplicate keys.
                items(state.items, key = { it.id }) { item ->
                    notificationRow(item, { onIntent(ClickItem(item)) })
                }
                // This footer is always added after the rows, and the end-of-list check relies on
                // it being counted.
                item { LoadingItemContent(state).invoke(this) }
            }
        }
    }
}

/**
 * The back icon is aligned to the start, and the title is centred on the full bar width,
 * independent of the icon.
 */
@Composable
internal fun interactiveTopBar(title: String, onBackClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.common_ic_toolbar_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .size(24.dp)
                .clickable(onClick = onBackClick),
        )
        Text(text = title, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
internal fun notificationRow(item: InteractiveItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The when needs no else branch because InteractiveItem is sealed, so a new subclass must
        // be handled here.
        when (item) {
            is ActionInteractiveItem -> {
                CoilCacheAsyncImage(item.actorAvatarUrl, Modifier.size(40.dp).clip(CircleShape))
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = item.actorName, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Text(text = item.title, color = ColorPalette.TextSecondary, fontSize = 13.sp)
                    Text(text = item.summary, color = Color.White, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Text(text = item.timeText, color = ColorPalette.TextSecondary, fontSize = 12.sp)
                }
            }
            is InteractiveRelationMessage -> {
                // Two 40dp avatars in a 64dp box, the second aligned to the end, overlap by 16dp.
                Box(modifier = Modifier.size(width = 64.dp, height = 40.dp)) {
                    CoilCacheAsyncImage(item.fromRoleAvatarUrl, Modifier.size(40.dp).clip(CircleShape))
                    CoilCacheAsyncImage(item.toRoleAvatarUrl, Modifier.align(Alignment.CenterEnd).size(40.dp).clip(CircleShape))
                }
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    roleRelationNoticeText(Modifier.fillMaxWidth(), item.noticeText)
                    Text(text = item.timeText, color = ColorPalette.TextSecondary, fontSize = 12.sp)
                }
                // Unread notices carry a dot until opened.
                if (!item.read) {
                    Box(modifier = Modifier.padding(top = 4.dp).size(8.dp).clip(CircleShape).background(ColorPalette.Accent))
                }
            }
        }
    }
}

/** Notice text whose {{...}} parts are drawn as inline tags. */
@Composable
internal fun roleRelationNoticeText(modifier: Modifier, text: String) {
    // The notice is reparsed only when text changes. The placeholder map below is rebuilt on every
    // recomposition.
    val renderData = remember(text) { buildRoleRelationNotice(text) }
    // Each placeholder is 14sp wide per character plus 10sp, so a 3-character tag is 52sp wide.
    // Its 18sp height fits inside the 20sp line height.
    val inlineContent = renderData.tags.associate { tag ->
        tag.id to InlineTextContent(
            Placeholder(width = (tag.text.length * 14 + 10).sp, height = 18.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.Center),
        ) { RoleRelationNoticeTextContent(tag).invoke(it) }
    }
    Text(text = renderData.text, modifier = modifier, color = Color.White, fontSize = 14.sp, lineHeight = 20.sp, inlineContent = inlineContent)
}

/**
 * Matches are taken in order. The plain text before each match is appended, and the match is
 * replaced by inline content with id tag_0, tag_1 and so on, using the tag text as alternate text.
 * For example, "A {{x}} B" becomes "A ", then tag_0 showing "x", then " B". The non-greedy group
 * splits "{{a}}{{b}}" into two tags. Because `.` does not match a newline, braces spanning lines
 * stay as plain text. Text without braces passes through with no tags.
 */
private fun buildRoleRelationNotice(text: String): RoleRelationNoticeRenderData {
    val tags = ArrayList<RoleRelationInlineTag>()
    val annotated = buildAnnotatedString {
        var start = 0
        Regex("\\{\\{(.*?)\\}\\}").findAll(text).forEach { match ->
            append(text.substring(start, match.range.first))
            val tag = RoleRelationInlineTag("tag_${tags.size}", match.groupValues[1])
            tags += tag
            appendInlineContent(tag.id, tag.text)
            // range.last is inclusive, so the next plain segment starts one past it.
            start = match.range.last + 1
        }
        // Appends the text after the last match, or the whole text when nothing matched.
        append(text.substring(start))
    }
    return RoleRelationNoticeRenderData(annotated, tags)
}
