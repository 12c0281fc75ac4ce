/*
 * Renders the shell recharge screen from an immutable ShellState2: a top bar, a balance card, a
 * two-column grid of recharge options, and a bottom pay bar with an agreement line. The screen
 * keeps no selection of its own. Option taps go straight to onIntent, and the pay, back and detail
 * taps go through NavigationActionLambda built around onIntent, so a new choice shows only once
 * the caller passes back a state with a new selectedOptionId. The option tiles, pay button and
 * back icon share one tap gate: a remembered AtomicBoolean that is closed on a tap and reopened by
 * a main-thread coroutine 500 ms later.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.ColorRes
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.session.group.NavigationActionLambda
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.AppFonts
import app.ui.theme.ColorPalette

/**
 * Used both as the Scaffold container colour and as the pay bar background, so the bottom bar
 * blends into the screen.
 */
val Black = Color(0xFF000000)
/**
 * Fill colour of every recharge option tile.
 */
private val DarkCard = Color(0xFF2C2C2E)

// ── 充值選項 ──────────────────────────────────────────────────────────────────

@Composable
private fun RechargeOptionItem(
    option: RechargeOption,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border is applied in both states and only its colour changes, so selecting a tile alters
    // nothing but the outline colour.
    val borderColor = if (selected) colorResource(ColorRes.color_7C2AFF) else Color.Transparent
    val shape = RoundedCornerShape(12.dp)
    // Remembered per tile, so each tile throttles its own taps independently of the others and of
    // the pay and back buttons.
    val clickEnabled = remember { AtomicBoolean(true) }
    // Main dispatcher so the gate is reopened on the UI thread; remembered so the same scope
    // survives recomposition.
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    // Paired with indication = null below, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clip(shape)
            .background(DarkCard)
            .border(1.5.dp, borderColor, shape)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Ignore repeated taps for 500 ms after a click
                if (clickEnabled.compareAndSet(true, false)) {
                    // The action fires before the delay, so the first tap acts at once. Example:
                    // taps at 0, 200 and 600 ms run onClick at 0 and 600; at 200 compareAndSet
                    // finds false and the tap is dropped.
                    onClick()
                    clickScope.launch {
                        delay(500L)
                        clickEnabled.set(true)
                    }
                }
            }
            .padding(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight makes the shell count and price column take all width left after the fixed 20 dp
        // check icon.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The count is shown by plain interpolation, with no grouping or formatting.
                Text(
                    text = "${option.shells}",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = DrawableRes.icon_shell_small),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }
            Spacer(Modifier.height(6.dp))
            // The price string is shown exactly as given, for example "39.9", at half opacity.
            Text(
                text = option.price,
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 13.sp
            )
        }
        // The icon depends only on selected, which is computed by the grid.
        Image(
            painter = painterResource(
                id = if (selected) DrawableRes.icon_check_circle else DrawableRes.icon_uncheck_circle
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

@Composable
private fun RechargeOptionsGrid(state: ShellState2, onIntent: (ShellNavigationAction) -> Unit) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(StringResources.select_a_plan_string),
            color = Color.White,
            fontSize = 15.sp
        )
        Spacer(Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // chunked(2) makes rows of two; five options give rows of 2, 2 and 1. An empty list
            // gives no rows, only the heading.
            state.rechargeOptions.chunked(2).forEach { rowOptions ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    rowOptions.forEach { option ->
                        RechargeOptionItem(
                            option = option,
                            selected = state.selectedOptionId == option.id,
                            onClick = { onIntent(SelectRechargeOption(option.id)) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // A short last row gets a weighted spacer, so a lone tile keeps half the width
                    // instead of stretching across the row.
                    if (rowOptions.size < 2) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

// ── 服務協議文字 ──────────────────────────────────────────────────────────────

@Composable
private fun ServiceAgreementText() {
    val context = LocalContext.current
    // A grey prefix is followed by a white agreement title wrapped in an annotation tagged
    // AGREEMENT that holds the terms address; pop() closes that annotation so nothing appended
    // later would carry it.
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = ColorPalette.SwatchS, fontSize = 11.sp)) { append("已阅读并同意") }
        pushStringAnnotation(tag = "AGREEMENT", annotation = "https://www.app.example/terms.html")
        withStyle(SpanStyle(color = Color.White, fontSize = 11.sp)) { append("《服务协议》") }
        pop()
    }
    // ClickableText passes the character offset of the tap to the handler, which is remembered and
    // rebuilt only when the text or context changes.
    ClickableText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = remember(text, context) { AgreementLinkClickHandler(text, context, 1) as (Int) -> Unit }
    )
}

// ── 餘額卡 ────────────────────────────────────────────────────────────────────

@Composable
private fun ShellBalanceCard(state: ShellState2) {
    // The shell image is the first child, anchored top-end and lifted 40 dp, while the card is
    // pushed down 28 dp. The image therefore rises above the box, and the card, drawn later,
    // covers the image where the two overlap.
    Box(modifier = Modifier.fillMaxWidth()) {
        // 貝殼圖示（右上角，與卡片頂部重疊）
        Image(
            painter = painterResource(id = DrawableRes.beike),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(y = (-40).dp)
                .width(308.dp)
                .height(174.dp)
        )
        // 餘額卡（帶背景圖）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            // matchParentSize makes the background follow the size of the text column without
            // taking part in measuring; Crop fills the rounded card with no gaps.
            Image(
                painter = painterResource(id = DrawableRes.shell_account_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringResources.my_shell),
                    color = Color.White.copy(alpha = 0.90f),
                    fontSize = 14.sp
                )
                Spacer(Modifier.height(8.dp))
                // totalShells is interpolated directly, so the preview's 390.0 appears as "390.0".
                Text(
                    text = "${state.totalShells}",
                    color = Color.White,
                    fontSize = 36.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = AppFonts.alibabaSansFamily
                )
            }
        }
    }
}

// ── 立即支付按鈕 ──────────────────────────────────────────────────────────────

@Composable
private fun ShellPayButton(onIntent: (ShellNavigationAction) -> Unit) {
    // The two padding calls add up: 31 dp on each side and 40 dp below the agreement text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Black)
            .padding(horizontal = 31.dp)
            .padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Built on every composition rather than remembered, unlike the detail handler in the top
        // bar; only the tap gate below invokes it.
        val onPayClick = NavigationActionLambda(onIntent, 6)
        val clickEnabled = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        // Clipping comes before the background, so the purple fill takes the rounded 12 dp
        // corners.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF7C2AFF))
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Ignore repeated taps for 500 ms after a click
                    if (clickEnabled.compareAndSet(true, false)) {
                        // Uses the same 500 ms gate as the option tiles, with its own flag.
                        onPayClick()
                        clickScope.launch {
                            delay(500L)
                            clickEnabled.set(true)
                        }
                    }
                }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(StringResources.pay_immediately_string),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = DrawableRes.common_ic_button_nav_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // The agreement line sits inside the bottom bar, so it stays pinned under the pay button.
        ServiceAgreementText()
    }
}

// ── 主畫面 ────────────────────────────────────────────────────────────────────

@Composable
fun ShellScreen(state: ShellState2, onIntent: (ShellNavigationAction) -> Unit) {
    // innerPadding from the Scaffold offsets the content, so the balance card and grid start below
    // the top bar and stop above the pay bar.
    Scaffold(
        topBar = { ShellTopBar(onIntent) },
        bottomBar = { ShellPayButton(onIntent) },
        containerColor = Black,
        content = { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                ShellBalanceCard(state)
                RechargeOptionsGrid(state, onIntent)
            }
        }
    )
}

// ── Preview ───────────────────────────────────────────────────────────────────

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun ShellScreenPreview() {
    // Four identical plans that differ only in id; selectedOptionId is set to the first, so tile
    // "1" shows as checked.
    val sampleOptions = listOf(
        RechargeOption(id = "1", shells = 325, price = "39.9"),
        RechargeOption(id = "2", shells = 325, price = "39.9"),
        RechargeOption(id = "3", shells = 325, price = "39.9"),
        RechargeOption(id = "4", shells = 325, price = "39.9")
    )
    // Sample payment methods reuse the small shell icon.
    val samplePayments = listOf(
        PaymentMethod("wechat", "微信支付", DrawableRes.icon_shell_small),
        PaymentMethod("alipay", "支付宝", DrawableRes.icon_shell_small)
    )
    // The preview state mirrors what a caller must supply; ShellScreen reads rechargeOptions,
    // selectedOptionId and totalShells.
    val state = ShellState2(
        rechargeOptions = sampleOptions,
        selectedOptionId = sampleOptions.first().id,
        paymentMethods = samplePayments,
        selectedPaymentMethodId = samplePayments.first().id,
        totalShells = 390.0
    )
    MaterialTheme {
        // A no-op onIntent, so taps in the preview change nothing.
        ShellScreen(state = state, onIntent = {})
    }
}

// ── TopAppBar ─────────────────────────────────────────────────────────────────

@Composable
private fun ShellTopBar(onIntent: (ShellNavigationAction) -> Unit) {
    // statusBarsPadding keeps the back icon and title below the system status bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same construction as the pay handler, and it is likewise called only through the tap
        // gate.
        val onBackClick = NavigationActionLambda(onIntent, 7)
        val clickEnabled = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = DrawableRes.common_ic_toolbar_back),
            contentDescription = stringResource(StringResources.toolbar_back),
            modifier = Modifier
                .size(36.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Ignore repeated taps for 500 ms after a click
                    if (clickEnabled.compareAndSet(true, false)) {
                        onBackClick()
                        clickScope.launch {
                            delay(500L)
                            clickEnabled.set(true)
                        }
                    }
                }
        )
        // The weighted title fills the space between the 36 dp back icon and the detail button. It
        // is centred in that space, not on the screen, when the two sides differ in width.
        Text(
            text = stringResource(StringResources.mine_shell_balance_title),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // Unlike the back icon, this button has no tap gate. Its handler is remembered keyed on
        // onIntent, so it is rebuilt only when onIntent changes, and its label comes from
        // ShellDetailTextLabel.
        TextButton(
            onClick = remember(onIntent) { NavigationActionLambda(onIntent, 8) as () -> Unit },
            contentPadding = PaddingValues(0.dp),
            content = ShellDetailTextLabel
        )
    }
}
