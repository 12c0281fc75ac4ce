/*
 * Innermost composable of the birthday screen. It builds two callbacks from the captured activity
 * and options, caches each one in the composition keyed on the values it captures, and passes them
 * with the captured date parts and flags to ProfileBirthdayScreen. Join mode also decides a
 * negated flag and which string resource is passed.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.compose.foundation.text.p_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.StringResources;

import java.time.LocalDate;

import kotlin.Unit;

public final class ProfileBirthdayContent implements Function2 {
    public final LocalDate birthday;
    public final int changedFlags;
    public final Integer day;
    public final int defaultFlags;
    public final boolean isJoinMode;
    public final ProfileBirthdayActivity it;
    public final Integer month;
    public final boolean showHeader;
    public final LocalDate today;
    public final String nickname;
    public final Integer year;

    public ProfileBirthdayContent(int changedFlags, int defaultFlags, ProfileBirthdayActivity profileBirthdayActivity, Integer year, Integer month, Integer day, String nickname, LocalDate birthday, LocalDate today, boolean isJoinMode, boolean showHeader) {
        this.birthday = birthday;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isJoinMode = isJoinMode;
        this.it = profileBirthdayActivity;
        this.today = today;
        this.nickname = nickname;
        this.showHeader = showHeader;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The untyped entry point unboxes the flags as a Number and hands off to the typed
        // overload below.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2030230194, i, -1, "com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ProfileBirthdayActivity.kt:82)");
        }
        // Each cached callback sits in its own replace group with a fixed key, so its slot is
        // found again on every recomposition.
        composer.startReplaceGroup(-1169530468);
        boolean isJoinMode = this.isJoinMode;
        boolean changed = composer.changed(isJoinMode) | composer.changedInstance(this.it);
        ProfileBirthdayActivity profileBirthdayActivity = this.it;
        Object rememberedValue = composer.rememberedValue();
        // The callback is rebuilt when the mode or the activity changed, or on first composition
        // when the slot is empty; otherwise the cached one is reused.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new p_2(isJoinMode, profileBirthdayActivity, 3);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1169522342);
        // The second callback is keyed on mode, today's date, activity, nickname and showHeader,
        // and a change to any of them rebuilds it.
        boolean changed2 = composer.changed(isJoinMode) | composer.changedInstance(this.today) | composer.changedInstance(this.it) | composer.changed(this.nickname) | composer.changed(this.showHeader);
        LocalDate localDate = this.today;
        ProfileBirthdayActivity profileBirthdayActivity2 = this.it;
        String str = this.nickname;
        boolean z = this.showHeader;
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new BirthdayPickerCallback(isJoinMode, localDate, profileBirthdayActivity2, str, z);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function3 composableContentFunction = (Function3) rememberedValue2;
        composer.endReplaceGroup();
        // The ninth argument is the negation of isJoinMode, and the string resource is
        // profile_birthday_join in join mode and profile_edit_save otherwise.
        ProfileBirthdayScreenKt.ProfileBirthdayScreen(this.birthday, this.year, this.month, this.day, function0, composableContentFunction, this.changedFlags, this.defaultFlags, !isJoinMode, isJoinMode ? StringResources.profile_birthday_join : StringResources.profile_edit_save, composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
