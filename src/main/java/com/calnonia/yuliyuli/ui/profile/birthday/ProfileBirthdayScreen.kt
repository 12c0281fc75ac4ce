/*
 * Shows a birthday picker with three scroll wheels for month, day and year, and returns a full
 * date through onSave. Each wheel's list of options ends in a null entry that shows as a blank
 * row. The month and day options are rebuilt from the selected year and month, so a date after
 * maxBirthDate cannot be offered. Selection state changes only when a wheel stops scrolling, and
 * other effects then clamp the lower wheels and scroll them back to the centre. The save button
 * reads the centred rows straight from the layout and passes the result through clampDate before
 * calling onSave.
 */
package com.calnonia.yuliyuli.ui.profile.birthday

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import kotlin.ranges.coerceIn as coerceInInt
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipRoundedCorners
import com.calnonia.yuliyuli.ui.widgets.view.SimpleToolbar
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.min

/**
 * Any of the initial parts may be null and then starts unselected. The year wheel runs from
 * maxYear down to startYear. onSave receives year, month and day in that order, with the month
 * counted from 1.
 */
@Composable
fun ProfileBirthdayScreen(
    maxBirthDate: LocalDate,
    initialYear: Int?,
    initialMonth: Int?,
    initialDay: Int?,
    onBack: () -> Unit,
    onSave: (Int, Int, Int) -> Unit,
    startYear: Int = 1964,
    maxYear: Int = maxBirthDate.year,
    showBack: Boolean = true,
    saveTextRes: Int = R.string.profile_edit_save
) {
    // Looked up by month number minus one, so the first entry labels January.
    val monthNames = stringArrayResource(R.array.profile_birth_months)
    val normalizedInitial = remember(
        initialYear,
        initialMonth,
        initialDay,
        startYear,
        maxYear,
        maxBirthDate
    ) {
        // Each given part is coerced on its own range, and a null part stays null. For example,
        // initialMonth 14 becomes 12 and initialDay 0 becomes 1.
        val year = initialYear?.coerceInInt(startYear, maxYear)
        val month = initialMonth?.coerceInInt(1, 12)
        val day = initialDay?.coerceInInt(1, 31)
        // Only a complete date can be checked against maxBirthDate, so a partial date keeps its
        // coerced parts unchanged.
        if (year != null && month != null && day != null) {
            clampDate(year, month, day, startYear, maxBirthDate)
        } else {
            Triple(year, month, day)
        }
    }
    val (normalizedYear, normalizedMonth, normalizedDay) = normalizedInitial

    // Remembered without keys, so these hold the user's picks across recomposition; the first
    // LaunchedEffect resets them whenever the normalized inputs change.
    var selectedYear by remember { mutableStateOf(normalizedYear) }
    var selectedMonth by remember { mutableStateOf(normalizedMonth) }
    var selectedDay by remember { mutableStateOf(normalizedDay) }

    val monthListState = rememberLazyListState()
    val dayListState = rememberLazyListState()
    val yearListState = rememberLazyListState()

    val monthSnap = rememberSnapFlingBehavior(monthListState)
    val daySnap = rememberSnapFlingBehavior(dayListState)
    val yearSnap = rememberSnapFlingBehavior(yearListState)

    // Rebuilt whenever the year changes. For example, with maxBirthDate 2006-06-15 and year 2006
    // this gives months 1 to 6 followed by the null blank slot.
    val monthOptions = remember(selectedYear, maxBirthDate) {
        buildMonthRange(selectedYear, maxBirthDate)
    }
    val dayOptions = remember(selectedYear, selectedMonth, maxBirthDate) {
        buildDayRange(selectedYear, selectedMonth, maxBirthDate)
    }
    // Newest year first, so index 0 is maxYear and the last index is the blank slot.
    val yearOptions: List<Int?> = remember(startYear, maxYear) {
        (maxYear downTo startYear).toList() + listOf<Int?>(null)
    }

    // Disables the save button until all three wheels have a value.
    val canSave by remember(selectedYear, selectedMonth, selectedDay) {
        derivedStateOf { selectedYear != null && selectedMonth != null && selectedDay != null }
    }

    // Sets the starting selection, then positions the wheels from year to month to day. Each lower
    // wheel is checked against the options of the wheel before it, so a month past the cap for its
    // year moves to the last allowed month. For example, with maxBirthDate 2006-06-15 and a start
    // of 2006-09-10, the months are 1 to 6, so the month becomes 6. The days are then 1 to 15, and
    // day 10 is kept.
    LaunchedEffect(normalizedYear, normalizedMonth, normalizedDay, startYear, maxYear, maxBirthDate) {
        selectedYear = normalizedYear
        selectedMonth = normalizedMonth
        selectedDay = normalizedDay

        // A missing year, or one not in the list, scrolls to index 0, the newest year, without
        // selecting it.
        alignWheelIndexToViewportCenter(
            listState = yearListState,
            index = normalizedYear?.let(yearOptions::indexOf)?.takeIf { it >= 0 } ?: 0
        )

        val availableMonths = buildMonthRange(normalizedYear, maxBirthDate)
        // dropLast removes the trailing blank slot, so only real values count as selectable.
        val selectableMonths = availableMonths.dropLast(1).filterNotNull()
        val month = when {
            normalizedMonth == null || selectableMonths.isEmpty() -> null
            normalizedMonth !in selectableMonths -> selectableMonths.last()
            else -> normalizedMonth
        }
        selectedMonth = month
        alignWheelIndexToViewportCenter(
            listState = monthListState,
            index = month?.let(availableMonths::indexOf)?.takeIf { it >= 0 } ?: 0
        )

        val availableDays = buildDayRange(normalizedYear, month, maxBirthDate)
        val selectableDays = availableDays.dropLast(1).filterNotNull()
        val day = when {
            normalizedDay == null || selectableDays.isEmpty() -> null
            normalizedDay !in selectableDays -> selectableDays.last()
            else -> normalizedDay
        }
        selectedDay = day
        alignWheelIndexToViewportCenter(
            listState = dayListState,
            index = day?.let(availableDays::indexOf)?.takeIf { it >= 0 } ?: 0
        )

        delay(32)
    }

    // Commits a month only after the scroll stops. The effect is keyed on monthOptions, so it
    // restarts when the list changes and the index lookups always use the current list.
    LaunchedEffect(monthListState, monthOptions) {
        snapshotFlow { monthListState.isScrollInProgress }
            .collect { scrolling ->
                if (scrolling) return@collect
                val index = monthListState.layoutInfo.findCenterItem() ?: return@collect
                // Re-aligning snaps the settled wheel exactly onto the highlight band.
                alignWheelIndexToViewportCenter(monthListState, index)
                // Landing on the blank slot gives null, which is ignored, so the previous month
                // stays selected.
                val value = monthOptions.getOrNull(index)
                if (value != null && value != selectedMonth) {
                    selectedMonth = value
                }
            }
    }

    LaunchedEffect(dayListState, dayOptions) {
        snapshotFlow { dayListState.isScrollInProgress }
            .collect { scrolling ->
                if (scrolling) return@collect
                val index = dayListState.layoutInfo.findCenterItem() ?: return@collect
                alignWheelIndexToViewportCenter(dayListState, index)
                val value = dayOptions.getOrNull(index)
                if (value != null && value != selectedDay) {
                    selectedDay = value
                }
            }
    }

    LaunchedEffect(yearListState, yearOptions) {
        snapshotFlow { yearListState.isScrollInProgress }
            .collect { scrolling ->
                if (scrolling) return@collect
                val index = yearListState.layoutInfo.findCenterItem() ?: return@collect
                alignWheelIndexToViewportCenter(yearListState, index)
                val value = yearOptions.getOrNull(index)
                if (value != null && value != selectedYear) {
                    selectedYear = value
                }
            }
    }

    // Keeps the month wheel valid when the selected year changes.
    LaunchedEffect(selectedYear, maxBirthDate) {
        // If the new year caps the months below the current pick, the month drops to the last
        // allowed one. For example, moving to 2006 with a maximum of June turns September into
        // June. A null month stays null.
        val availableMonths = buildMonthRange(selectedYear, maxBirthDate)
        val selectableMonths = availableMonths.dropLast(1).filterNotNull()
        if (selectedMonth != null && selectedMonth !in selectableMonths) {
            selectedMonth = selectableMonths.lastOrNull()
        }
        alignWheelIndexToViewportCenter(
            listState = monthListState,
            index = selectedMonth?.let(availableMonths::indexOf)?.takeIf { it >= 0 } ?: 0
        )
        delay(16)
    }

    // Keeps the day wheel valid when the selected year or month changes.
    LaunchedEffect(selectedYear, selectedMonth, maxBirthDate) {
        // Runs after year or month changes, and also after the month effect above adjusts the
        // month, so the day is always checked against the final month. For example, day 31 in
        // February 2001 becomes 28.
        val availableDays = buildDayRange(selectedYear, selectedMonth, maxBirthDate)
        val selectableDays = availableDays.dropLast(1).filterNotNull()
        if (selectedDay != null && selectedDay !in selectableDays) {
            selectedDay = selectableDays.lastOrNull()
        }
        alignWheelIndexToViewportCenter(
            listState = dayListState,
            index = selectedDay?.let(availableDays::indexOf)?.takeIf { it >= 0 } ?: 0
        )
        delay(16)
    }

    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SimpleToolbar(
            onBackClicked = onBack,
            showBack = showBack
        )

        Spacer(modifier = androidx.compose.ui.Modifier.height(134.dp))

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.profile_ic_birthday_decor),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(26.dp)
            )
            Spacer(modifier = androidx.compose.ui.Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.profile_birthday_title),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Spacer(modifier = androidx.compose.ui.Modifier.height(toolbarGap))

        // The Offscreen layer makes the DstIn gradient act as an alpha mask on the wheels alone,
        // fading their top and bottom edges instead of blending with the screen behind.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .height(wheelHeight)
                .padding(horizontal = 24.dp)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    drawRect(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black, Color.Black, Color.Transparent)
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
        ) {
            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(rowGap),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // Fixed highlight band drawn behind the wheel. Its height matches one row, and
                    // the list padding keeps the selected row inside it.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .height(wheelItemHeight)
                            .clipRoundedCorners(12.dp)
                            .background(ColorPalette.WheelHighlight)
                    )
                    // Null maps to key -1, which cannot clash with any real month, day or year
                    // because they are all positive.
                    WheelColumn(
                        items = monthOptions,
                        listState = monthListState,
                        flingBehavior = monthSnap,
                        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                        key = { it ?: -1 },
                        label = { month -> month?.let { monthNames.getOrNull(it - 1) } ?: "" }
                    )
                }
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .weight(0.6f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .height(wheelItemHeight)
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorPalette.WheelHighlight)
                    )
                    WheelColumn(
                        items = dayOptions,
                        listState = dayListState,
                        flingBehavior = daySnap,
                        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                        key = { it ?: -1 },
                        label = { day -> day?.toString() ?: "" }
                    )
                }
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .height(wheelItemHeight)
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorPalette.WheelHighlight)
                    )
                    WheelColumn(
                        items = yearOptions,
                        listState = yearListState,
                        flingBehavior = yearSnap,
                        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                        key = { it ?: -1 },
                        label = { year -> year?.toString() ?: "" }
                    )
                }
            }
        }

        Spacer(modifier = androidx.compose.ui.Modifier.height(60.dp))

        Text(
            text = stringResource(R.string.profile_birthday_privacy_hint),
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))

        // Reads the centred rows straight from each wheel's layout, because the selected values
        // update only after a scroll settles and a tap can arrive mid-fling. The month and day
        // options are rebuilt for the year just read. If a centred row is the blank slot or
        // missing, the current selection is used when it is still valid. Otherwise the month falls
        // back to the last allowed month and the day to the first allowed day.
        Button(
            onClick = {
                val latestYearIndex = yearListState.layoutInfo.findCenterItem()
                val latestYear = latestYearIndex?.let(yearOptions::getOrNull) ?: selectedYear

                val effectiveMonthOptions = latestYear?.let { year ->
                    buildMonthRange(year, maxBirthDate)
                } ?: monthOptions

                val latestMonthIndex = monthListState.layoutInfo.findCenterItem()
                val latestMonth = latestMonthIndex?.let(effectiveMonthOptions::getOrNull)
                    ?: selectedMonth
                    ?.takeIf(effectiveMonthOptions.dropLast(1)::contains)
                    ?: effectiveMonthOptions.dropLast(1).lastOrNull()

                val effectiveDayOptions = if (latestYear != null && latestMonth != null) {
                    // Uses the freshly read year and month, because dayOptions may still belong to
                    // the previous selection.
                    buildDayRange(latestYear, latestMonth, maxBirthDate)
                } else {
                    dayOptions
                }

                val latestDayIndex = dayListState.layoutInfo.findCenterItem()
                val latestDay = latestDayIndex?.let(effectiveDayOptions::getOrNull)
                    ?: selectedDay
                    ?.takeIf(effectiveDayOptions.dropLast(1)::contains)
                    ?: effectiveDayOptions.dropLast(1).firstOrNull()

                selectedYear = latestYear
                selectedMonth = latestMonth
                selectedDay = latestDay

                if (
                    latestYear != null &&
                    latestMonth != null &&
                    latestDay != null
                ) {
                    // A final guard that keeps the date between January 1 of startYear and
                    // maxBirthDate. The selection is updated to the clamped values before onSave
                    // is called.
                    val clamped = clampDate(
                        year = latestYear,
                        month = latestMonth,
                        day = latestDay,
                        startYear = startYear,
                        maxDate = maxBirthDate
                    )
                    val finalYear = clamped.first
                    val finalMonth = clamped.second
                    val finalDay = clamped.third

                    selectedYear = finalYear
                    selectedMonth = finalMonth
                    selectedDay = finalDay

                    onSave(finalYear, finalMonth, finalDay)
                }
            },
            enabled = canSave,
            modifier = androidx.compose.ui.Modifier
                .navigationBarsPadding()
                .padding(bottom = 18.dp)
                .width(275.dp)
                .height(50.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.Accent,
                contentColor = Color.White,
                disabledContainerColor = ColorPalette.Accent.copy(alpha = 0.5f),
                disabledContentColor = Color.White.copy(alpha = 0.5f)
            )
        ) {
            Text(text = stringResource(saveTextRes))
        }
    }
}

/**
 * Draws one wheel. Its selected row is found from the live layout, so the highlight follows the
 * row nearest the centre while it is still moving.
 */
@Composable
private fun <T> WheelColumn(
    items: List<T>,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    key: (T) -> Any,
    label: (T) -> String
) {
    // Recalculated only when the layout's centre item changes, so rows recompose only when the
    // highlighted index moves.
    val resolvedSelectedIndex by remember(listState) {
        derivedStateOf { listState.layoutInfo.findCenterItem() }
    }

    Box(
        modifier = modifier.height(wheelHeight),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = (wheelHeight - wheelItemHeight) / 2),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior
        ) {
            itemsIndexed(items, key = { _, item -> key(item) }) { index, item ->
                val isSelected = index == resolvedSelectedIndex
                Text(
                    text = label(item),
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(wheelItemHeight)
                        .padding(vertical = 4.dp),
                    color = if (isSelected) Color.White else Color.White.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Scrolls an index to the start of the content area, which the 105dp padding places in the centre
 * band.
 */
private suspend fun alignWheelIndexToViewportCenter(
    listState: LazyListState,
    index: Int
) {
    // A negative index, which indexOf returns for a missing value, becomes 0.
    val targetIndex = index.coerceAtLeast(0)
    listState.animateScrollToItem(targetIndex)
    // Waits one frame so the second scroll uses the layout measured after the first.
    withFrameNanos { }
    listState.animateScrollToItem(targetIndex)
}

/**
 * Returns the index of the visible item whose centre is closest to the viewport centre, or null
 * when nothing is laid out. For example, with a viewport from 0 to 261px the centre is 130. An
 * item at offset 105 with size 51 has its centre at 130 and wins.
 */
internal fun LazyListLayoutInfo.findCenterItem(): Int? {
    val visibleItems = visibleItemsInfo
    if (visibleItems.isEmpty()) return null

    val viewportCenter = (viewportStartOffset + viewportEndOffset) / 2

    // On a tie, minByOrNull keeps the first item, which is the upper one.
    return visibleItems.minByOrNull { item ->
        val itemCenter = item.offset + item.size / 2
        abs(itemCenter - viewportCenter)
    }?.index
}

/**
 * Pulls a date into the range from January 1 of startYear to maxDate. The year is clamped first,
 * then the month and then the day against the length of that month.
 */
private fun clampDate(
    year: Int,
    month: Int,
    day: Int,
    startYear: Int,
    maxDate: LocalDate
): Triple<Int, Int, Int> {
    val normalizedYear = year.coerceInInt(startYear, maxDate.year)
    // Only in maxDate's year is the month capped at maxDate's month.
    val normalizedMonth = month.coerceInInt(1, if (normalizedYear == maxDate.year) maxDate.monthValue else 12)
    // For example, year 2010, month 9, day 31 with maxDate 2006-06-15 gives year 2006 and month 6.
    // The day is then capped at min(30, 15), so the result is 2006-06-15.
    val normalizedDay = day.coerceInInt(
        1,
        if (normalizedYear == maxDate.year && normalizedMonth == maxDate.monthValue) {
            min(YearMonth.of(normalizedYear, normalizedMonth).lengthOfMonth(), maxDate.dayOfMonth)
        } else {
            YearMonth.of(normalizedYear, normalizedMonth).lengthOfMonth()
        }
    )

    // The parts are already in range here, so LocalDate.of receives a valid calendar date.
    val selectedDate = LocalDate.of(normalizedYear, normalizedMonth, normalizedDay)
    val startDate = LocalDate.of(startYear, 1, 1)

    // These branches act as a final check on the assembled date against both bounds.
    return when {
        selectedDate.isBefore(startDate) -> Triple(startYear, 1, 1)
        selectedDate.isAfter(maxDate) -> Triple(maxDate.year, maxDate.monthValue, maxDate.dayOfMonth)
        else -> Triple(normalizedYear, normalizedMonth, normalizedDay)
    }
}

/**
 * Lists the days of the month, cut off at maxDate's day in maxDate's month. With no year or no
 * month it lists 1 to 31. For example, February 2000 gives 1 to 29, and June 2006 with maxDate
 * 2006-06-15 gives 1 to 15.
 */
private fun buildDayRange(selectedYear: Int?, selectedMonth: Int?, maxDate: LocalDate): List<Int?> {
    val days = if (selectedYear != null && selectedMonth != null) {
        val maxDay = if (selectedYear == maxDate.year && selectedMonth == maxDate.monthValue) {
            min(YearMonth.of(selectedYear, selectedMonth).lengthOfMonth(), maxDate.dayOfMonth)
        } else {
            YearMonth.of(selectedYear, selectedMonth).lengthOfMonth()
        }
        (1..maxDay).toList()
    } else {
        (1..31).toList()
    }
    // Appends the blank slot. Callers remove it with dropLast(1) when they need the real values.
    return days + listOf<Int?>(null)
}

private fun buildMonthRange(selectedYear: Int?, maxDate: LocalDate): List<Int?> {
    val maxMonth = if (selectedYear != null) {
        // Any year at or after maxDate's year is capped at maxDate's month. This matters only
        // while the year wheel's range reaches maxDate's year.
        if (selectedYear >= maxDate.year) maxDate.monthValue else 12
    } else {
        12
    }
    return (1..maxMonth).toList() + listOf<Int?>(null)
}

internal val toolbarGap = 35.dp
/**
 * One wheel row. The highlight band and the list padding are both sized from this value.
 */
internal val wheelItemHeight = 51.dp
private val rowGap = 22.dp
/**
 * With rows of 51dp, a little over five rows fit in view.
 */
private val wheelHeight = 261.dp
