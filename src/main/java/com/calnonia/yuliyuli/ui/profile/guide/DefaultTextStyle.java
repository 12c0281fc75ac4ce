package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

public final class DefaultTextStyle implements kotlin.jvm.functions.Function0 {

    // Does nothing beyond reading the screen's base text style.
    @Override
    public final Object invoke() {
        // Reading this static field triggers class initialization of ProfileGuideScreenKt if that
        // has not already run.
        TextStyle textStyle = ProfileGuideScreenKt.baseTextStyle;
        return Unit.INSTANCE;
    }
}
