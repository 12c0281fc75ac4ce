package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme

val VoiceBubbleHeight = 58.dp
val buttonSize = 24.dp

@Composable
private fun MomentCommentExpandedPanel(
    item: MomentItem,
    onHeaderClick: () -> Unit,
    onUserClick: (Long) -> Unit = {},
    onLinkClick: (MomentCommentLine) -> Unit = {},
    modifier: Modifier = Modifier
) {
    val lines = item.commentPreviewLines
    val commentCount = item.commentCount
    // No preview lines means no panel at all, even when commentCount is positive.
    if (lines.isEmpty()) return
    // The remember call has no key, so the expanded flag carries over if this slot is recomposed
    // with a different item.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // Collapsing is decided by commentCount, not lines.size: with four or more comments only the
    // first three lines show until expanded, even if fewer lines were supplied.
    val displayLines = if (expanded || commentCount <= 3) lines else lines.take(3)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clipWithRadius(10f)
            .background(Color(0xFF2A2438))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        displayLines.forEachIndexed { index, line ->
            if (index > 0) {
                Spacer(Modifier.height(8.dp))
            }
            // Only lines with a positive commentId that are not the user's own get a link
            // callback; others pass null.
            MomentCommentLineText(
                line = line,
                onUserClick = onUserClick,
                onLinkClick = if (line.commentId > 0L && !line.isMine) {
                    { onLinkClick(line) }
                } else {
                    null
                }
            )
        }
        // There is no collapse control, so once expanded the panel stays expanded.
        if (commentCount > 3 && !expanded) {
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(
                    R.string.role_about_moment_view_all_comments,
                    commentCount
                ),
                modifier = Modifier.clickable { setExpanded(true) },
                color = ColorPalette.Accent,
                fontSize = 12.sp
            )
        }
    }
}

@Composable
private fun MomentCommentLineText(
    line: MomentCommentLine,
    onUserClick: (Long) -> Unit = {},
    onLinkClick: (() -> Unit)? = null
) {
    // Find the first "：" separator; parts after it take the comment text color
    val colonIndex = line.parts.indexOfFirst { it.text == "：" }
    // The pointer handler is remembered, so it reads these holders to reach the latest callbacks
    // without being rebuilt.
    val currentOnUserClick = rememberUpdatedState(onUserClick)
    val currentOnLinkClick = rememberUpdatedState(onLinkClick)

    val annotatedString = remember(line) {
        buildAnnotatedString {
            line.parts.forEachIndexed { index, part ->
                val textColor = if (colonIndex >= 0 && index > colonIndex) {
                    // Content after the colon
                    ColorPalette.CommentText
                } else {
                    // Name and colon itself → white
                    Color.White
                }
                // Zero, negative or missing ids become null, so the part falls to the underlined
                // branch below with no annotation.
                val characterId = part.linkCharacterId?.takeIf { it > 0L }?.toString()
                if (part.isUserLink && characterId != null) {
                    pushStringAnnotation("moment_comment_role_id", characterId)
                    // The finally block keeps pop paired with the push even if the styled append
                    // throws.
                    try {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(part.text)
                        }
                    } finally {
                        pop()
                    }
                } else if (part.isUserLink) {
                    withStyle(
                        SpanStyle(
                            color = textColor,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(part.text)
                    }
                } else {
                    withStyle(SpanStyle(color = textColor)) { append(part.text) }
                }
            }
        }
    }

    // This is reset whenever the line changes, so stale layout from a previous line is not used.
    val textLayoutResultState = remember(line) { mutableStateOf<TextLayoutResult?>(null) }
    val pointerHandler = remember(
        annotatedString,
        textLayoutResultState,
        currentOnUserClick,
        currentOnLinkClick
    ) {
        RoleStarPointerHandler(
            annotatedString = annotatedString,
            textLayoutResultState = textLayoutResultState,
            currentOnUserClick = currentOnUserClick,
            currentOnLinkClick = currentOnLinkClick
        )
    }
    Text(
        text = annotatedString,
        modifier = Modifier.fillMaxWidth()
            .pointerInput(annotatedString, textLayoutResultState.value, pointerHandler),
        color = Color.White,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        onTextLayout = { textLayoutResultState.value = it }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1E1C24)
@Composable
private fun MomentCommentLineTextPreview() {
    XinYuTheme {
    }
}
