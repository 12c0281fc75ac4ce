/*
 * Shows a city location's intel as a modal panel over a dimmed scrim, and closes it through the
 * back key, a tap on the scrim or a throttled close button. CityLocationIntelOverlay owns the
 * scrim and the dismissal. The private panel turns the nullable CityLocationIntelUi and the
 * loading flag into a title, a subtitle and body text, then lays them over a fixed-size background
 * image. Every dismissal path calls the same onDismiss, and the caller must remove the overlay in
 * response.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.city.tab.CityLocationIntelUi
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Meant to be drawn above other content; the caller's modifier sizes the scrim, so it only covers
 * the screen if the caller passes something like fillMaxSize.
 */
@Composable
fun CityLocationIntelOverlay(
    intelUi: CityLocationIntelUi?,
    loading: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While this overlay is in composition, the back key calls onDismiss instead of the enclosing
    // back handling.
    BackHandler(onBack = onDismiss)
    // This is remembered so the scrim keeps one interaction source across recompositions. With
    // indication set to null, a tap on the scrim shows no ripple.
    val dismissInteractionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.48f))
            .clickable(
                interactionSource = dismissInteractionSource,
                indication = null,
                onClick = { onDismiss() }
            ),
        contentAlignment = Alignment.Center
    ) {
        val panelInteractionSource = remember { MutableInteractionSource() }
        // The panel's own clickable sits inside the scrim's clickable. A tap on the panel is
        // handled by that no-op handler and does not dismiss, while a tap anywhere else in the Box
        // reaches the scrim.
        CityLocationIntelPanel(
            intelUi = intelUi,
            loading = loading,
            onDismiss = onDismiss,
            // Consume taps on the panel so they don't reach the dismissing scrim
            modifier = Modifier.clickable(
                interactionSource = panelInteractionSource,
                indication = null,
                onClick = {}
            )
        )
    }
}

@Composable
private fun CityLocationIntelPanel(
    intelUi: CityLocationIntelUi?,
    loading: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // If there is no intel, or its locationName is blank, the generic location-intel string is
    // used, so the title line is never empty.
    val title = intelUi?.locationName?.takeIf { it.isNotBlank() }
        ?: stringResource(StringResources.planet_city_location_intel)
    // A null or blank englishName gives an empty string, which still leaves a blank subtitle row
    // in the layout.
    val subtitle = intelUi?.englishName?.takeIf { it.isNotBlank() }.orEmpty()
    // The first match wins, so loading hides any intro already present. For example, loading=true
    // with a non-blank intro shows the loading string, and loading=false with intelUi=null shows
    // the empty string.
    val body = when {
        loading -> stringResource(StringResources.planet_city_location_intel_loading)
        // The smart cast works because intelUi is a read-only parameter, and the null check is
        // already done by the condition on this branch.
        intelUi?.intro?.isNotBlank() == true -> intelUi.intro
        else -> stringResource(StringResources.planet_city_location_intel_empty)
    }
    // The fixed 317×365 dp box matches the stretched background image. All padding below is
    // measured against this size.
    Box(
        modifier = modifier
            .size(width = 317.dp, height = 365.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(DrawableRes.planet_bg_location_intel_panel),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Throttle the close button: further taps are ignored for 500 ms after one is handled
        val onClickIgnored: () -> Unit = {}
        // The flag lives across recompositions, and compareAndSet lets only one tap through until
        // the delayed reset runs.
        val closeClickEnabled = remember { AtomicBoolean(true) }
        // The reset coroutine runs on the main thread, in step with the click handler.
        val closeClickScope = remember { CoroutineScope(Dispatchers.Main) }
        val closeInteractionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(DrawableRes.planet_ic_location_intel_close),
            contentDescription = stringResource(StringResources.dialog_close_hint),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 28.dp, end = 29.dp)
                .size(40.dp)
                .clickable(
                    interactionSource = closeInteractionSource,
                    indication = null,
                    onClick = {
                        if (closeClickEnabled.compareAndSet(true, false)) {
                            onDismiss()
                            // Example: a tap at 0 ms dismisses and clears the flag, a tap at 200
                            // ms is ignored, and a tap at 600 ms dismisses again.
                            closeClickScope.launch {
                                delay(500L)
                                closeClickEnabled.set(true)
                            }
                        } else {
                            // The rejected branch is a deliberate no-op, so extra taps inside the
                            // window have no effect.
                            onClickIgnored()
                        }
                    }
                ),
            contentScale = ContentScale.FillBounds
        )
        // The padding leaves a content area of 227 dp wide and 258 dp tall, inside the panel's
        // decorative border.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 44.dp, top = 55.dp, end = 46.dp, bottom = 52.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A single line with an ellipsis keeps long names from pushing the section header
            // down.
            Text(
                text = title,
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                color = Color.White.copy(alpha = 0.42f),
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The header row holds the star icon, the intro title and a fixed 148 dp divider line.
            // Together with the 7 dp and 19 dp gaps, a long title can use up the 227 dp width and
            // squeeze the line.
            Row(
                modifier = Modifier.padding(top = 37.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(DrawableRes.planet_ic_location_intel_star),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = stringResource(StringResources.planet_city_location_intro_title),
                    modifier = Modifier.padding(start = 7.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Image(
                    painter = painterResource(DrawableRes.planet_ic_location_intel_title_line),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 19.dp)
                        .width(148.dp)
                        .height(3.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            // weight(1f) gives the body all the height the column has left after the header rows.
            // verticalScroll lets longer intros scroll inside that space instead of spilling past
            // the panel's bottom padding.
            Text(
                text = body,
                modifier = Modifier
                    .padding(top = 19.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.64f),
                    fontSize = 14.sp,
                    lineHeight = 23.sp
                )
            )
        }
    }
}

/**
 * Renders the overlay in the IDE with sample location data and loading off, so the intro branch of
 * the body is shown.
 */
@Preview(name = "地点情报弹窗", showBackground = true, backgroundColor = 0xFF0E1923)
@Composable
private fun CityLocationIntelOverlayPreview() {
    // The onDismiss here is an empty lambda, so the back key, the scrim and the close button do
    // nothing in the preview.
    CityLocationIntelOverlay(
        intelUi = CityLocationIntelUi(
            locationName = "中心广场",
            englishName = "CENTRAL PLAZA",
            intro = "江野掌控的复古爵士风酒吧，也是洛城的情报交易中心。\n\n霓虹灯的闪烁传递着隐秘暗号，这里不仅提供酒精与狂欢，更能在散桌与 VIP 包厢间探听八卦、进行暗盘交易，是失意者的避难所。"
        ),
        loading = false,
        onDismiss = {}
    )
}
