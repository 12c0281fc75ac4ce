/*
 * Outermost composable content of the birthday activity. In editing mode it installs a back
 * handler that is turned off. It then wraps the rest in XinYuTheme with a remembered composable
 * lambda that builds ProfileBirthdaySurfaceContent from the same captured values.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

import kotlin.Unit;

import app.ui.theme.ThemeKt;

public final class ProfileBirthdayRootContent implements Function2 {
    public final LocalDate birthday;
    public final int changedFlags;
    public final Integer day;
    public final int defaultFlags;
    public final ProfileBirthdayActivity it;
    public final boolean isEditing;
    public final Integer month;
    public final boolean showHeader;
    public final LocalDate today;
    public final String nickname;
    public final Integer year;

    public ProfileBirthdayRootContent(int changedFlags, int defaultFlags, ProfileBirthdayActivity profileBirthdayActivity, Integer year, Integer month, Integer day, String nickname, LocalDate birthday, LocalDate today, boolean isEditing, boolean showHeader) {
        this.isEditing = isEditing;
        this.birthday = birthday;
        this.year = year;
        this.month = month;
        this.day = day;
        this.it = profileBirthdayActivity;
        this.today = today;
        this.nickname = nickname;
        this.showHeader = showHeader;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole body when the low two bits of the flags equal 2 and the composer allows
        // skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1612849740, i, -1, "com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity.onCreate.<anonymous> (ProfileBirthdayActivity.kt:77)");
        }
        // This outer group encloses the conditional, so the slots after it line up whether or not
        // isEditing is true.
        composer.startReplaceGroup(1709749612);
        if (this.isEditing) {
            composer.startReplaceGroup(1709751148);
            Object rememberedValue = composer.rememberedValue();
            // The no-op handler is built once, on first composition, and has no keys, so later
            // compositions reuse it.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // With enabled set to false the handler does not take back presses, so they reach
            // other callbacks.
            BackHandlerKt.BackHandler(false, (Function0) rememberedValue, composer, 48, 1);
        }
        composer.endReplaceGroup();
        // isEditing fills the isJoinMode slot of the next layer, and the key 230195571 matches
        // that layer's trace key; the flags and the other values pass through unchanged.
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(230195571, true, new ProfileBirthdaySurfaceContent(this.changedFlags, this.defaultFlags, this.it, this.year, this.month, this.day, this.nickname, this.birthday, this.today, this.isEditing, this.showHeader), composer, 54), composer, 390, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
