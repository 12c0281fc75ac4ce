/*
 * Middle composable layer of the birthday activity. It draws a material3 Surface whose modifier is
 * w2_2.c and fills it with a remembered composable lambda that builds ProfileBirthdayContent from
 * the same captured values, unchanged.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.time.LocalDate;

import kotlin.Unit;

public final class ProfileBirthdaySurfaceContent implements Function2 {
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

    public ProfileBirthdaySurfaceContent(int changedFlags, int defaultFlags, ProfileBirthdayActivity profileBirthdayActivity, Integer year, Integer month, Integer day, String nickname, LocalDate birthday, LocalDate today, boolean isJoinMode, boolean showHeader) {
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
        // The untyped entry point unboxes the Number flags and calls the typed overload.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and skipping is allowed, the surface from the
        // last composition stays and nothing below runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Tracing runs only while a trace is in progress, and each start is closed by the
            // traceEventEnd at the end of the method.
            ComposerKt.traceEventStart(230195571, i, -1, "com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity.onCreate.<anonymous>.<anonymous> (ProfileBirthdayActivity.kt:81)");
        }
        // The lambda key -2030230194 equals the trace key that ProfileBirthdayContent uses, and
        // the mode, date and flag values are handed on in the same order.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-2030230194, true, new ProfileBirthdayContent(this.changedFlags, this.defaultFlags, this.it, this.year, this.month, this.day, this.nickname, this.birthday, this.today, this.isJoinMode, this.showHeader), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
