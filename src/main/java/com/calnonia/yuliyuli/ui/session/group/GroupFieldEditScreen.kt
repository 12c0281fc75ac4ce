/*
 * Shows a full-screen editor for one group text field: a top bar with back and done buttons, a
 * text input and a length counter. The input keeps its own TextFieldValue so the cursor is tracked
 * locally. It is seeded from state.text only on the first composition, with the cursor at the end,
 * and each edit is sent upward as TextChanged. Back and done are sent as GroupFieldEditBackIntent
 * and GroupFieldEditSaveIntent. Each button ignores repeat taps for 500 ms, and the two buttons
 * are throttled separately.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.ColorPalette

//群聊信息 - 字段编辑页
@Composable
fun GroupFieldEditScreen(
    state: GroupFieldEditState,
    onIntent: (GroupFieldEditIntent) -> Unit,
) {
    // 用 TextFieldValue 跟踪光标
    var tfv by remember { mutableStateOf(TextFieldValue(state.text, TextRange(state.text.length))) }
    // Runs once when the screen enters composition. It waits 50 ms, then focuses the input so the
    // editor opens ready for typing.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        delay(50)
        focusRequester.requestFocus()
    }

    // Because this column consumes the status bar inset, the top bar's own statusBarsPadding adds
    // no more space.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F))
            .statusBarsPadding()
    ) {
        // The bar only turns taps into intents. Saving or leaving is handled by whoever receives
        // onIntent.
        NameEditTopBar(
            onBack = { onIntent(GroupFieldEditBackIntent) },
            title = state.title,
            onDone = { onIntent(GroupFieldEditSaveIntent) },
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            // clip comes before background so the fill has rounded corners. The padding after it
            // keeps text inside that fill. Multi-line fields get at least 120 dp of height.
            BasicTextField(
                value = tfv,
                onValueChange = { newVal ->
                    tfv = newVal
                    onIntent(TextChanged(newVal.text))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .clipWithRadius(12)
                    .background(ColorPalette.InputBackground)
                    .padding(16.dp)
                    .then(if (state.singleLine) Modifier else Modifier.heightIn(min = 120.dp)),
                textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                singleLine = state.singleLine,
                maxLines = if (state.singleLine) 1 else Int.MAX_VALUE,
                cursorBrush = SolidColor(ColorPalette.Accent),
                decorationBox = { inner ->
                    // BasicTextField 无占位文字,空时手动渲染 placeholderText
                    if (tfv.text.isEmpty()) {
                        // The placeholder checks the local tfv, not state.text, so it disappears
                        // on the first typed character.
                        Text(
                            text = state.placeholder,
                            color = Color(0xFF3B3D55),
                            fontSize = 16.sp
                        )
                    }
                    inner()
                },
            )
        }
        // The counter reads tfv, so it updates on every keystroke, before any new state arrives.
        // For example, 7 typed characters with maxLength 20 show "7/20". It only displays the
        // count and does not limit input.
        Spacer(Modifier.height(8.dp))
        Text(
            text = "${tfv.text.length}/${state.maxLength}",
            color = ColorPalette.HintText,
            fontSize = 12.sp,
            modifier = Modifier.align(Alignment.End),
        )
    }
}

//顶栏: 返回按钮 + 居中标题 + 完成按钮
@Composable
private fun NameEditTopBar(
    onBack: () -> Unit,
    title: String,
    onDone: () -> Unit,
) {
    // The bar is 46 dp high. The back icon, title and done button are aligned to start, center and
    // end within it.
    Box(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
            .height(46.dp),
    ) {
        // 点击节流: 点击后 500ms 内忽略重复点击
        val backClickEnabled = remember { AtomicBoolean(true) }
        // getAndSet(false) returns true only for the first tap. Later taps find false and do
        // nothing until the launched coroutine sets the flag back after 500 ms.
        val backClickScope = remember { CoroutineScope(Dispatchers.Main) }
        val backInteractionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(R.drawable.common_ic_toolbar_back),
            contentDescription = stringResource(R.string.toolbar_back),
            modifier = Modifier.size(36.dp).align(Alignment.CenterStart)
                .clickable(
                    interactionSource = backInteractionSource,
                    indication = null,
                    onClick = {
                        if (backClickEnabled.getAndSet(false)) {
                            // onBack runs right away. Only re-enabling the button waits, so the
                            // first tap is never delayed.
                            onBack()
                            backClickScope.launch {
                                delay(500L)
                                backClickEnabled.set(true)
                            }
                        }
                    },
                ),
        )
        // The title is centred on the whole bar, not on the space between the buttons, so a long
        // title can run under them.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // The done button has its own flag and scope, so a back tap does not block done, and done
        // does not block back.
        val doneClickEnabled = remember { AtomicBoolean(true) }
        val doneClickScope = remember { CoroutineScope(Dispatchers.Main) }
        val doneInteractionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .size(54.dp, 30.dp)
                .align(Alignment.CenterEnd)
                .clipWithRadius(8)
                .background(ColorPalette.Accent)
                .clickable(
                    interactionSource = doneInteractionSource,
                    indication = null,
                    onClick = {
                        if (doneClickEnabled.getAndSet(false)) {
                            // If you tap done twice within 500 ms, only one
                            // GroupFieldEditSaveIntent is sent.
                            onDone()
                            doneClickScope.launch {
                                delay(500L)
                                doneClickEnabled.set(true)
                            }
                        }
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // This label string is also used on the group friend selection screen.
            Text(
                text = stringResource(R.string.select_group_friends_action_done),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}
