/*
 * Draws the city screen's toolbar: a tappable planet name with a drop-down icon, a skewed content
 * row below it, and a City/Role tab switch centred at the top. CityToolbar lays these out,
 * CityToolbarTabs turns the selected sub-tab into a boolean and click callbacks,
 * CityStyleToolbarTabs places the two tabs side by side, and CityToolbarTab draws each tab's
 * background image and fitted, skewed label. The caller owns the selected sub-tab; these functions
 * only report taps through callbacks. Taps on the planet name and on each tab are debounced for
 * 500 ms with an AtomicBoolean and a remembered main-thread scope.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.ui.city.tab.CityToolbarSubTab
import com.calnonia.yuliyuli.ui.widgets.view.SkewRow
import com.calnonia.yuliyuli.ui.widgets.view.SkewText
import com.calnonia.yuliyuli.ui.widgets.view.paddingTopStableStatusBar
import app.ui.theme.AppFonts
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Places the left tab inside an 80x52 dp box, which can also hold an animated image, and the right
 * tab directly after it; one boolean decides which tab shows as selected.
 */
@Composable
fun CityStyleToolbarTabs(
    modifier: Modifier = Modifier,
    leftLabel: String,
    rightLabel: String,
    rightSelected: Boolean,
    onLeftTabClick: () -> Unit,
    onRightTabClick: () -> Unit,
    animated: Boolean = false
) {
    // Left is always the negation of right, so exactly one tab is drawn as selected.
    val leftSelected = !rightSelected
    // 左侧 tab 文字颜色：选中为深色，未选中为半透明白
    val inactiveTextColor = if (leftSelected) Color(0xFF111111) else Color.White.copy(alpha = 0.6f)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val context = LocalContext.current
        // Built once per composition. If the holder has no instance, it is initialised with the
        // current context and read again; if it is still null, error throws and composition fails.
        val imageLoader = remember {
            ImageLoaderHolder.instance ?: run {
                ImageLoaderHolder.initialize(context)
                ImageLoaderHolder.instance ?: error("ImageLoader not initialized")
            }
        }
        // The box is the same 80x52 dp as a tab, but the animated image is 100x68 dp plus padding,
        // so the image is larger than the box it sits in.
        Box(
            modifier = Modifier
                .size(80.dp, 52.dp)
                .graphicsLayer { },
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn before the left tab so it sits beneath it, and only while both animated and
            // rightSelected are true; CityToolbarTabs always passes animated = false.
            if (animated && rightSelected) {
                // Each keyed child keeps its own identity, so the left tab's remembered state
                // stays with it when this image enters or leaves the box.
                key("city_tab_anim") {
                    AsyncImage(
                        model = R.drawable.planet_ic_tab_city_anim,
                        contentDescription = null,
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 1.dp)
                            .size(width = 100.dp, height = 68.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
            key("city_tab") {
                CityToolbarTab(
                    label = leftLabel,
                    selected = leftSelected,
                    tab = CityToolbarSubTab.City,
                    selectedIcon = R.drawable.planet_ic_tab_city_selected,
                    unselectedIcon = R.drawable.planet_ic_tab_city_unselected,
                    onClick = onLeftTabClick,
                    color = inactiveTextColor
                )
            }
        }
        // No color is passed, so this tab's text color follows its own selected flag.
        CityToolbarTab(
            label = rightLabel,
            selected = rightSelected,
            tab = CityToolbarSubTab.Role,
            selectedIcon = R.drawable.planet_ic_tab_fresh_selected,
            unselectedIcon = R.drawable.planet_ic_tab_fresh_unselected,
            onClick = onRightTabClick,
        )
    }
}

/**
 * Offsets everything below the status bar by a 9 dp margin, stacks the planet row and content row
 * at the top-left with 16 dp start padding, and overlays the tab switch at the top centre.
 */
@Composable
fun CityToolbar(
    planetName: String,
    cityName: String,
    label: String? = null,
    fallbackUrl: String? = null,
    iconUrl: String? = null,
    selectedSubTab: CityToolbarSubTab,
    onClickChoosePlanet: () -> Unit,
    onSelectedTabChanged: (CityToolbarSubTab) -> Unit
) {
    // Only the raw float value (9f) is passed to paddingTopStableStatusBar, not the Dp.
    val topHeightMargin = 9.dp
    Box(
        modifier = Modifier
            .paddingTopStableStatusBar(topHeightMargin.value)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 防抖点击：500ms 内只响应一次
            val chooseClickEnabled = remember { AtomicBoolean(true) }
            // The flag, scope and interaction source are remembered, so they survive recomposition
            // and each tap sees the same debounce state.
            val chooseClickScope = remember { CoroutineScope(Dispatchers.Main) }
            val chooseInteractionSource = remember { MutableInteractionSource() }
            // 星球名 + 下拉图标
            Row(
                modifier = Modifier.clickable(
                    interactionSource = chooseInteractionSource,
                    indication = null
                ) {
                    // getAndSet(false) returns the old value and closes the gate in one step. For
                    // taps at 0 ms and 300 ms, only the first calls onClickChoosePlanet; the gate
                    // reopens at about 500 ms, so a tap at 600 ms is handled again.
                    if (chooseClickEnabled.getAndSet(false)) {
                        onClickChoosePlanet()
                        chooseClickScope.launch {
                            delay(500L)
                            chooseClickEnabled.set(true)
                        }
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Skewed by its own angle (-4.46), slightly different from the -5 used for the
                // content row and the tab labels.
                SkewText(
                    text = planetName,
                    skewY = -4.46f,
                    style = TextStyle(color = Color.White, fontSize = 32.sp, fontFamily = AppFonts.alibabaSansFamily)
                )
                Spacer(Modifier.width(2.dp))
                Image(
                    painter = painterResource(R.drawable.planet_ic_city_drop_down),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp)
                )
            }
            SkewRow(
                skewY = -5.0f
            ) {
                // CityToolbarContent's result is called at once with the trailing (), so its
                // content is composed inside the skewed row.
                CityToolbarContent(
                    label = label,
                    iconUrl = iconUrl,
                    fallbackUrl = fallbackUrl
                )()
            }
        }

        // ---- 城市/角色 切换 ----
        CityToolbarTabs(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 3.dp),
            cityName = cityName,
            selectedSubTab = selectedSubTab,
            onSelectedTabChanged = onSelectedTabChanged
        )
    }
}

/**
 * Draws one 80x52 dp tab: a background image chosen by selection and a single-line label, padded
 * differently for each tab and state and shrunk when it is too wide.
 */
@Composable
private fun CityToolbarTab(
    label: String,
    selected: Boolean,
    tab: CityToolbarSubTab,
    selectedIcon: Int,
    unselectedIcon: Int,
    onClick: () -> Unit,
    color: Color? = null,
) {
    // 文字区内边距，随 tab 与选中状态变化
    val leftEdge = when (tab) {
        // The City tab has only a start inset and the Role tab only an end inset; the bottom inset
        // raises the text above the box centre by an amount that depends on tab and state.
        CityToolbarSubTab.City -> (if (selected) 7.94 else 7.68).dp
        CityToolbarSubTab.Role -> 0.dp
    }
    val rightEdge = when (tab) {
        CityToolbarSubTab.City -> 0.dp
        CityToolbarSubTab.Role -> (if (selected) 8.54 else 14.8).dp
    }
    val belowCenter = when (tab) {
        CityToolbarSubTab.City -> (if (selected) 5.18 else 2.17).dp
        CityToolbarSubTab.Role -> (if (selected) 13.98 else 16.97).dp
    }
    val baseFontSize = if (selected) 15.sp else 13.sp
    // A passed color wins; otherwise the label is dark when selected and 60% white when not.
    val textColor = color ?: if (selected) Color(0xFF111111) else Color.White.copy(alpha = 0.6f)
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val tabWidth = 80.dp
    // Usable width is 90% of the tab minus both insets. For a selected City tab: (80 - 7.94 - 0) ×
    // 0.9 = 64.854 dp, then converted to pixels at the current density.
    val selectedTavailableWidthPx = with(density) {
        ((tabWidth - leftEdge - rightEdge) * 0.9f).toPx()
    }
    // 文字超出可用宽度时按比例缩小字号，最小 9sp
    val planetTextSize = remember(selected, label, baseFontSize.value, selectedTavailableWidthPx) {
        // Measured with the same size and SemiBold weight the label is drawn with, on one line, so
        // the width compared below matches the drawn text.
        val measured = textMeasurer.measure(
            text = label,
            style = TextStyle(fontSize = baseFontSize, fontWeight = FontWeight.SemiBold),
            maxLines = 1
        )
        // Recomputed only when selection, label, base size or usable width change. If the text
        // fits, the base size is kept.
        if (measured.size.width <= selectedTavailableWidthPx) baseFontSize
        else {
            // Scales the size by usable width over measured width. With base 15 sp, 130 px
            // measured and 100 px usable: 15 × 100 / 130 ≈ 11.5 sp. A result below 9 sp, such as
            // 7.5 sp, is clamped to 9 sp.
            val size = (baseFontSize.value * (selectedTavailableWidthPx / measured.size.width)).sp
            if (size.value < 9f) 9.sp else size
        }
    }

    // 防抖点击：500ms 内只响应一次
    val clickEnabled = remember { AtomicBoolean(true) }
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(tabWidth, 52.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Same 500 ms gate as the planet row: a repeat tap within the window is ignored.
                if (clickEnabled.getAndSet(false)) {
                    onClick()
                    clickScope.launch {
                        delay(500L)
                        clickEnabled.set(true)
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // ---- 背景 ----
        Image(
            painter = painterResource(if (selected) selectedIcon else unselectedIcon),
            contentDescription = label,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // ---- 文字 ----
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = leftEdge, end = rightEdge, bottom = belowCenter),
            contentAlignment = Alignment.Center
        ) {
            // Line height equals the font size, font padding is off and the line height is trimmed
            // at both ends, so the label's box is as tall as its glyphs and the bottom inset alone
            // sets its vertical offset.
            SkewText(
                text = label,
                skewY = -5f,
                style = TextStyle(
                    color = textColor,
                    fontSize = planetTextSize,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = planetTextSize,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    )
                ), maxLines = 1
            )
        }
    }
}

/**
 * Maps the caller's CityToolbarSubTab onto the boolean-driven CityStyleToolbarTabs, with the city
 * name on the left and a fixed role label on the right.
 */
@Composable
private fun CityToolbarTabs(
    modifier: Modifier = Modifier,
    cityName: String,
    selectedSubTab: CityToolbarSubTab,
    onSelectedTabChanged: (CityToolbarSubTab) -> Unit
) {
    val roleLabel = stringResource(R.string.planet_tab_role)
    val rightSelected = selectedSubTab == CityToolbarSubTab.Role
    // Both callbacks are rebuilt when the selection or the callback changes. Tapping the tab that
    // is already selected does nothing, so onSelectedTabChanged fires only on a real switch.
    val onLeftTabClick = remember(selectedSubTab, onSelectedTabChanged) {
        { if (selectedSubTab != CityToolbarSubTab.City) onSelectedTabChanged(CityToolbarSubTab.City) }
    }
    val onRightTabClick = remember(selectedSubTab, onSelectedTabChanged) {
        { if (selectedSubTab != CityToolbarSubTab.Role) onSelectedTabChanged(CityToolbarSubTab.Role) }
    }
    // animated is fixed to false here, so this path never shows the animated image.
    CityStyleToolbarTabs(
        modifier = modifier,
        leftLabel = cityName,
        rightLabel = roleLabel,
        rightSelected = rightSelected,
        onLeftTabClick = onLeftTabClick,
        onRightTabClick = onRightTabClick,
        animated = false
    )
}
