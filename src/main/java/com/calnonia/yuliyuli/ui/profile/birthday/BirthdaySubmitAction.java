/*
 * Commits the birthday shown in three scrolling pickers. For year, month and day it reads the item
 * centered in each list, maps that index to its option value, and falls back to the stored
 * selection when there is none. When all three values exist, they are clamped with the start year
 * and today's date, and the result is sent to onDateChanged.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

import java.time.LocalDate;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;

public final class BirthdaySubmitAction implements Function0 {
    public final LazyListState dayListState;
    public final List dayOptions;
    public final LazyListState monthListState;
    public final List monthOptions;
    public final Function3 onDateChanged;
    public final MutableState selectedDay;
    public final MutableState selectedMonth;
    public final MutableState selectedYear;
    public final int startYear;
    public final LocalDate today;
    public final LazyListState yearListState;
    public final List yearOptions;

    public BirthdaySubmitAction(LazyListState yearListState, LazyListState monthListState, LazyListState dayListState, List yearOptions, List monthOptions, List dayOptions, int startYear, LocalDate today, Function3 onDateChanged, MutableState selectedYear, MutableState selectedMonth, MutableState selectedDay) {
        this.yearListState = yearListState;
        this.monthListState = monthListState;
        this.dayListState = dayListState;
        this.yearOptions = yearOptions;
        this.monthOptions = monthOptions;
        this.dayOptions = dayOptions;
        this.startYear = startYear;
        this.today = today;
        this.onDateChanged = onDateChanged;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null from findCenterItem is treated below the same way as an out-of-range index.
        Integer yearIndex = ProfileBirthdayScreenKt.findCenterItem(this.yearListState.j());
        Integer monthIndex = ProfileBirthdayScreenKt.findCenterItem(this.monthListState.j());
        Integer dayIndex = ProfileBirthdayScreenKt.findCenterItem(this.dayListState.j());
        // Fall back to the stored selection when the centered index is missing or out of range
        Integer year = (yearIndex == null || !kotlin.collections.CollectionsKt.getIndices(this.yearOptions).contains(yearIndex)) ? (Integer) this.selectedYear.getValue() : (Integer) this.yearOptions.get(yearIndex);
        Integer month = (monthIndex == null || !kotlin.collections.CollectionsKt.getIndices(this.monthOptions).contains(monthIndex)) ? (Integer) this.selectedMonth.getValue() : (Integer) this.monthOptions.get(monthIndex);
        Integer day;
        // For example, with 28 day options and a centered index of 30, getIndices is 0..27, so the
        // stored selectedDay is used.
        if (dayIndex != null && kotlin.collections.CollectionsKt.getIndices(this.dayOptions).contains(dayIndex)) {
            day = (Integer) this.dayOptions.get(dayIndex);
        } else {
            day = (Integer) this.selectedDay.getValue();
        }
        // If any part is still null after the fallback, the action ends without calling
        // onDateChanged.
        if (year != null && month != null && day != null) {
            Triple triple = ProfileBirthdayScreenKt.clampDate(year, month, day, this.startYear, this.today);
            // The callback receives the clamped triple's parts in order, not the raw picked
            // values.
            this.onDateChanged.invoke(triple.a, triple.b, triple.c);
        }
        return Unit.INSTANCE;
    }
}
