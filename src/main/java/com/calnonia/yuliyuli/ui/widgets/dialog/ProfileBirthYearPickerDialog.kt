/*
 * Shows a modal wheel for choosing a birth year and passes the choice to onConfirm.
 * ProfileBirthYearPickerDialog holds the year list (newest first), the shared LazyListState and
 * the selected year. YearWheelColumn only draws the rows and fades each one by its distance from
 * the middle. When the dialog opens, an effect scrolls to the given or default year, then reads
 * the centred row again each time scrolling stops, so the selection follows the wheel position.
 * Confirm clamps that year into range before reporting it.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import java.time.Year
import kotlinx.coroutines.delay

@Composable
fun ProfileBirthYearPickerDialog(
    visible: Boolean,
    currentYear: Int?,
    onDismissRequest: () -> Unit,
    onConfirm: (Int) -> Unit,
    minYear: Int = 1964,
    maxYear: Int = Year.now().value,
) {
    // Returning before any remember means the state is dropped while hidden and built again, with
    // a fresh scroll position, each time the dialog opens.
    if (!visible) return

    // Index 0 is maxYear. For example, 1964..2024 gives 61 entries, so 2024 is at index 0 and 1964
    // at index 60.
    val years = remember(minYear, maxYear) {
        (maxYear downTo minYear).toList()
    }

    // This is only a placeholder until the effect below sets the real starting year.
    val safeYear = remember {
        mutableIntStateOf(maxYear.coerceAtLeast(minYear))
    }

    val listState = rememberLazyListState()
    // Snapping makes a fling end with a row aligned to an item boundary, so the row read when
    // scrolling stops is a whole item.
    val flingBehavior = rememberSnapFlingBehavior(listState)
    val density = androidx.compose.ui.platform.LocalDensity.current
    // Pixel row height is used by the wheel for its half-row threshold, and it is recomputed only
    // when density changes.
    val itemHeightPx = remember(density) { with(density) { ItemHeight.roundToPx() } }

    fun clampYear(year: Int): Int = year.coerceIn(minYear, maxYear)

    // Year of the visible item whose middle lies closest to the viewport's middle.
    fun findCenteredYear(layoutInfo: LazyListLayoutInfo): Int? {
        // Returns null when no rows are laid out, for example when the range is empty, so callers
        // keep the previous selection.
        if (layoutInfo.visibleItemsInfo.isEmpty()) return null
        val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
        val centered = layoutInfo.visibleItemsInfo.minBy { item ->
            kotlin.math.abs((item.offset + item.size / 2) - viewportCenter)
        }
        val index = centered.index
        // Maps the list index back to a year, and gives null for any index outside the list.
        return index.takeIf { it in years.indices }?.let(years::get)
    }

    androidx.compose.runtime.LaunchedEffect(currentYear, minYear, maxYear, years, listState) {
        // With no currentYear, the default is 18 years before maxYear, so 2024 gives 2006. This
        // default is not clamped to minYear.
        safeYear.intValue = currentYear?.coerceIn(minYear, maxYear) ?: (maxYear.coerceAtLeast(minYear) - 18)
        // If the year is missing from the list, indexOf gives -1 and coerceIn turns that into 0,
        // the newest year. An empty list also gives 0.
        val initialIndex = years.indexOf(safeYear.intValue).coerceIn(0, years.lastIndex.coerceAtLeast(0))
        listState.animateScrollToItem(initialIndex)
        // Waits briefly so layoutInfo reflects the finished scroll before the centred row is read.
        delay(32L)
        findCenteredYear(listState.layoutInfo)?.let { safeYear.intValue = it }
        // Emits on every change of isScrollInProgress. The collect runs until a key changes or the
        // dialog leaves composition.
        snapshotFlow { listState.isScrollInProgress }
            .collect { scrolling ->
                if (scrolling) return@collect
                // Runs only when scrolling has settled, which includes the end of a fling or snap,
                // and stores the year at the centre.
                findCenteredYear(listState.layoutInfo)?.let { safeYear.intValue = it }
            }
    }

    // Turning off the platform default width lets the full-screen Box below cover the whole window
    // with its own dim backdrop.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = onDismissRequest,
        properties = androidx.compose.ui.window.DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.34f)),
            contentAlignment = Alignment.Center,
        ) {
            PlanetComponent(
                modifier = Modifier.padding(horizontal = 24.dp),
                shape = RoundedCornerShape(12),
                shadowEnabled = true,
                shadowColor = Color.Black.copy(alpha = 0.25f),
                fillShadowEnabled = false,
                strokeEnabled = true,
                strokeColor = Color.White.copy(0.1f),
                fillBackgroundEnabled = false,
                innerContainerModifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    YearWheelColumn(
                        years = years,
                        listState = listState,
                        flingBehavior = flingBehavior,
                        itemHeightPx = itemHeightPx,
                        modifier = Modifier.fillMaxWidth().height(WheelHeight),
                    )
                    CapsuleButton(
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp).height(ItemHeight),
                        text = "确定",
                        fontSize = 17.sp,
                        shape = RoundedCornerShape(8),
                        containerColor = Color.White.copy(alpha = 0.1f),
                        contentColor = Color.Black.copy(alpha = 0.65f),
                    ) {
                        // Clamping keeps the reported year inside minYear..maxYear whatever
                        // safeYear holds.
                        onConfirm(clampYear(safeYear.intValue))
                    }
                }
            }
        }
    }
}

/**
 * Draws the rows for a list state owned by the caller. The caller reads the selection from that
 * same state.
 */
@Composable
internal fun YearWheelColumn(
    years: List<Int>,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    itemHeightPx: Int,
    modifier: Modifier = Modifier,
) {
    // Padding that lets the first and last year reach the middle row.
    val verticalPadding = (WheelHeight - ItemHeight) / 2
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Highlight behind the selected row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(ItemHeight)
                .clipWithRadius(12)
                .background(Color.White.copy(alpha = 0.1f)),
        )
        // The vertical padding is (153 − 54) / 2 = 49.5dp. Because of it, scrolling to item i with
        // offset 0 puts that row in the middle, behind the highlight.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = verticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
            userScrollEnabled = true,
        ) {
            // Years are distinct, so using them as keys is unique.
            itemsIndexed(years, key = { _, year -> year }) { index, year ->
                val centerIndex = listState.firstVisibleItemIndex +
                    if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
                val distance = kotlin.math.abs(index - centerIndex)
                // The centre row is opaque, its direct neighbours are at 0.28 and every other row
                // is at 0.10.
                val alpha = when (distance) {
                    0 -> 1f
                    1 -> 0.28f
                    else -> 0.10f
                }
                Box(
                    modifier = Modifier.fillMaxWidth().height(ItemHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = year.toString(),
                        color = Color.Black.copy(alpha = alpha),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Together with WheelHeight, this sets the wheel's content padding, and it is also used as the
 * confirm button's height.
 */
internal val ItemHeight = 54.dp
internal val WheelHeight = 153.dp
