/*
 * Shows a dark, rounded Compose dialog with a bold title, one grey line per message entry and a
 * row of one or two action chips. Nothing is composed unless visible is true; the content sits in
 * a platform Dialog whose back and outside-tap dismissal follow cancelable and dismissOnTouch.
 * Both chips are drawn by DialogActionChip, which passes at most one tap per 500 ms window to its
 * onClick.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.XinYuTheme

@Composable
private fun DialogActionChip(text: String, backgroundColor: Color, contentColor: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clip comes before background, so the fill takes the 8 dp rounded shape; the caller's
    // modifier, here a row weight, is applied first.
    val modifier1 = modifier.height(40.dp).clip(RoundedCornerShape(8.dp)).background(backgroundColor)
    // Taps are ignored until 500 ms after the last accepted one
    val clickAnimation = remember { AtomicBoolean(true) }
    // Gate and scope are remembered, so they survive recomposition; the Main dispatcher runs the
    // reset on the main thread.
    val coroutineScope = remember { CoroutineScope(Dispatchers.Main) }
    val interactionSource = remember { MutableInteractionSource() }
    // indication = null turns off the press ripple.
    val modifier2 = modifier1.clickable(interactionSource = interactionSource, indication = null) {
        // The first tap flips the gate to false and runs onClick; later taps fail compareAndSet
        // until the reset. With taps at 0, 200 and 600 ms, the first runs, the second is dropped
        // and the third runs.
        if (clickAnimation.compareAndSet(true, false)) {
            onClick.invoke()
            coroutineScope.launch {
                delay(500L)
                clickAnimation.set(true)
            }
        }
    }
    Box(modifier = modifier2, contentAlignment = Alignment.Center) {
        Text(text = text,
            color = contentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold)
    }
}

@Composable
fun XinyuComposeDualActionDialog(
    visible: Boolean, title: String, messageLines: List<String>, showClose: Boolean, leadingButton: XinyuComposeDialogButton, trailingButton: XinyuComposeDialogButton, onDismissRequest: () -> Unit, cancelable: Boolean = false, dismissOnTouch: Boolean = false
) {
    if (!visible) return
    // usePlatformDefaultWidth = false lets fillMaxWidth with 32 dp side padding set the card
    // width. Both dismiss flags default to false, so by default neither back nor an outside tap
    // calls onDismissRequest.
    val dialogProperties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = dismissOnTouch, usePlatformDefaultWidth = false)
    Dialog(onDismissRequest = onDismissRequest, properties = dialogProperties) {
        // The outer 32 dp padding spaces the card from the screen edges; clip and background paint
        // the card, and the inner 20 dp pads its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF1F1F1F))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // An empty list leaves only the title above the buttons.
            messageLines.forEach { line ->
                Text(text = line, modifier = Modifier.padding(top = 8.dp), color = Color(0xFFB3B3B3), fontSize = 14.sp)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each chip has weight 1: with showClose true the two split the row equally around
                // the 12 dp gap; with it false leadingButton is not shown and the trailing chip
                // fills the row.
                if (showClose) {
                    DialogActionChip(leadingButton.text, leadingButton.backgroundColor, leadingButton.contentColor, leadingButton.onClick, Modifier.weight(1f))
                }
                DialogActionChip(trailingButton.text, trailingButton.backgroundColor, trailingButton.contentColor, trailingButton.onClick, Modifier.weight(1f))
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun XinyuComposeDualActionDialogNewArchivePreview() {
    XinYuTheme(true) {
        XinyuComposeDualActionDialog(
            visible = true,
            title = "New archive",
            messageLines = listOf("Start a new archive?"),
            showClose = true,
            leadingButton = XinyuComposeDialogButton("Cancel", Color(0xFF333333), Color.White) {},
            trailingButton = XinyuComposeDialogButton("Create", Color.White, Color.Black) {},
            onDismissRequest = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun XinyuComposeDualActionDialogDeletePreview() {
    XinYuTheme(true) {
        XinyuComposeDualActionDialog(
            visible = true,
            title = "Delete archive",
            messageLines = listOf("This archive will be deleted.", "This cannot be undone."),
            showClose = true,
            leadingButton = XinyuComposeDialogButton("Cancel", Color(0xFF333333), Color.White) {},
            trailingButton = XinyuComposeDialogButton("Delete", Color(0xFFE53935), Color.White) {},
            onDismissRequest = {}
        )
    }
}
