/*
 * Shows a full-width dialog where the user picks a recharge option and confirms it.
 * ShellRechargeDialogContent stacks three parts: a scrollable two-column grid of option cards
 * built from state.items, a confirm button, and a tappable agreement line. Tapping a card sends
 * ShellIntent.OnSelectRechargeOption with that item. The button sends
 * ShellIntent.ConfirmRecharge.INSTANCE and can only be clicked while state.selectedItem is
 * non-null and state.isLoading is false. Selection and loading are read only from the state
 * parameter; apart from remembered tap guards, nothing here holds state between recompositions.
 */
package com.calnonia.yuliyuli.ui.shell

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import com.calnonia.yuliyuli.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.ColorPalette

val unselectedFillColor = Color(0xFF313135)
/**
 * QuickRechargeOptionCard picks between these two fills using its selected flag.
 */
val unselectedBackgroundColor = Color(0xFF2F2B42)
val selectedBackgroundColor = Color(0x2E7C2AFF)

@Composable
private fun QuickRechargeOptionCard(
    option: ShellItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unselected cards still draw the 1.5 dp border, only transparent, so selecting a card changes
    // its colors but never its size.
    val borderColor = if (selected) colorResource(R.color.color_7C2AFF) else Color.Transparent
    val shape = RoundedCornerShape(12.dp)
    // Per-card tap guard that is remembered so it survives recomposition. The first tap flips it
    // to false, and compareAndSet turns down every later tap until the launched coroutine sets it
    // back to true.
    val clickEnabled = remember { AtomicBoolean(true) }
    // The scope runs on the main dispatcher, so the reset after the delay happens on the UI
    // thread.
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    // With indication set to null there is no ripple. Selection is shown only through the border
    // and background changes.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clip(shape)
            .background(if (selected) selectedBackgroundColor else unselectedBackgroundColor)
            .border(1.5.dp, borderColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // Ignore repeated taps within 500 ms
                if (clickEnabled.compareAndSet(true, false)) {
                    // onClick runs before the delay starts, so the first tap acts at once. For
                    // example, a second tap at 200 ms is ignored, while a tap at 600 ms is
                    // accepted again.
                    onClick()
                    clickScope.launch {
                        delay(500L)
                        clickEnabled.set(true)
                    }
                }
            }
            .padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the row width left over, and its content is centered
        // within it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = option.amount.toString(), // 使用传入的单个item
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // Keeps at least 2 dp between the amount and the shell icon.
                Spacer(Modifier.widthIn(min = 2.dp))
                Image(
                    painter = painterResource(R.drawable.icon_shell_small),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }

            Spacer(Modifier.height(6.dp))

            // A blank priceText, whether empty or only whitespace, is shown as "--".
            Text(
                text = option.priceText.ifBlank { "--" },
                color = ColorPalette.TextSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
private fun RechargeOptionRow(
    state: ShellState,
    onIntent: (ShellIntent) -> Unit
) {
    // Splits the items into rows of two. For example, five items give [[a,b],[c,d],[e]]. An empty
    // list gives no rows, so the column stays empty.
    val rows = state.items.chunked(2)
    // 选项区域
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(
            12.dp
        ),
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                ),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { option ->
                    val selected = state.selectedItem?.productId == option.productId

                    // The click lambda is remembered with onIntent and option as keys, so its
                    // identity changes only when one of them changes.
                    QuickRechargeOptionCard(
                        option = option,
                        selected = selected,
                        onClick = remember(onIntent, option) {
                            { onIntent(ShellIntent.OnSelectRechargeOption(option)) }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }

                // A short last row gets a spacer with the same weight, which keeps the lone card
                // at half width instead of stretching it across the row.
                if (rowItems.size < 2) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun RechargeNowButton(
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // While the button is disabled or loading, no clickable modifier is attached, so taps do
    // nothing and no tap-guard state is created. It uses the same 500 ms guard as the cards.
    val clickModifier = if (enabled && !loading) {
        val clickEnabled = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            // Ignore repeated taps within 500 ms
            if (clickEnabled.compareAndSet(true, false)) {
                onClick()
                clickScope.launch {
                    delay(500L)
                    clickEnabled.set(true)
                }
            }
        }
    } else Modifier
    // The fill drops to 40% alpha only when enabled is false. While loading, the fill stays at
    // full color but the button ignores taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .then(
                if (enabled) Modifier.background(ColorPalette.Primary)
                else Modifier.background(ColorPalette.Primary.copy(alpha = 0.4f))
            )
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        // While loading, the spinner takes the place of the label and arrow.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.chat_recharge_now),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.size(4.dp))
                Image(
                    painter = painterResource(R.drawable.common_ic_button_nav_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}


@Composable
private fun ServiceAgreementText() {
    val context = LocalContext.current
    // Only the second span sits between pushStringAnnotation and pop, so it is the only text that
    // carries the AGREEMENT annotation with the link.
    val agreementText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = ColorPalette.TextHint,
                fontSize = 11.sp
            )
        ) { append("已阅读并同意") }

        pushStringAnnotation(tag = "AGREEMENT", annotation = "https://www.terms-site.example/terms.html")
        withStyle(
            SpanStyle(
                color = Color.White,
                fontSize = 11.sp
            )
        ) { append("《服务协议》") }
        pop()
    }

    // onClick receives the index of the tapped character. getStringAnnotations over offset..offset
    // returns the annotations covering that character, so taps on the first span find nothing and
    // do nothing.
    ClickableText(
        text = agreementText,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = remember(agreementText, context) {
            { offset: Int ->
                agreementText.getStringAnnotations("AGREEMENT", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        runCatching {
                            // runCatching absorbs any exception from startActivity, such as when
                            // no app can handle the VIEW intent. In that case the tap simply has
                            // no effect.
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW).apply { data = annotation.item.toUri() }
                            )
                        }
                    }
            }
        }
    )
}

@Composable
fun ShellRechargeDialogContent(
    state: ShellState,
    onIntent: (ShellIntent) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the column's fillMaxWidth span the screen. A back press
    // or a tap outside the dialog calls onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RechargeOptionRow(state, onIntent)
            // The button becomes enabled as soon as an option is selected. After ConfirmRecharge
            // is sent, loading shows only when the caller updates state.isLoading.
            RechargeNowButton(
                enabled = state.selectedItem != null,
                loading = state.isLoading,
                onClick = { onIntent(ShellIntent.ConfirmRecharge.INSTANCE) },
            )
            ServiceAgreementText()
        }
    }
}
