/*
 * Lays out a 46dp-high toolbar with an optional back button at the start, an optional centered
 * white title and an optional icon button at the end. Each button gets its own remembered
 * AtomicBoolean, main-thread CoroutineScope and interaction source. Each wraps its callback in
 * PressGestureHandler together with GroupChatClickAction and 500L, so the two buttons never share
 * that state. Neither button shows a ripple on tap.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ext.GroupChatClickAction
import app.compose.ext.PressGestureHandler
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

@Composable
fun SimpleToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    showBack: Boolean = true,
    onBackClicked: () -> Unit,
    rightIconRes: Int? = null,
    rightContentDescription: String? = null,
    onRightClicked: (() -> Unit)? = null,
) {
    // Horizontal padding is applied after fillMaxWidth, so the 36dp buttons sit 16dp in from each
    // edge, while the symmetric padding keeps the title centered on the full width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (showBack) {
            // These remembers live inside the showBack branch, so hiding and then showing the
            // button discards them and starts over with a fresh AtomicBoolean set to true.
            val ab = remember { AtomicBoolean(true) }
            val scope = remember { CoroutineScope(Dispatchers.Main) }
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(DrawableRes.common_ic_toolbar_back),
                contentDescription = stringResource(StringResources.toolbar_back),
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = PressGestureHandler(GroupChatClickAction, ab, onBackClicked, scope, 500L)
                    )
            )
        }
        // A whitespace-only title, like the empty default, draws no text.
        if (title.isNotBlank()) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            )
        }
        // The icon appears whenever a resource is given, even if onRightClicked is null; in that
        // case a tap still goes through the handler but invokes nothing.
        if (rightIconRes != null) {
            val ab = remember { AtomicBoolean(true) }
            val scope = remember { CoroutineScope(Dispatchers.Main) }
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(rightIconRes),
                contentDescription = rightContentDescription,
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = PressGestureHandler(
                            GroupChatClickAction, ab, { onRightClicked?.invoke() }, scope, 500L
                        )
                    ))
        }
    }
}
