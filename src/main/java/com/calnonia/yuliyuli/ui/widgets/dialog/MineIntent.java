package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.MutableState;

import java.util.List;

// Joins the four picked letters into an MBTI type, reports it and then runs the confirm callback.
public final class MineIntent implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onResult;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final MutableState firstCharState;
    public final MutableState secondCharState;
    public final MutableState thirdCharState;
    public final MutableState fourthCharState;

    public MineIntent(MutableState firstCharState, MutableState secondCharState, MutableState thirdCharState,
            MutableState fourthCharState, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onResult, boolean enabled) {
        this.enabled = enabled;
        this.onResult = onResult;
        this.onConfirm = onConfirm;
        this.firstCharState = firstCharState;
        this.secondCharState = secondCharState;
        this.thirdCharState = thirdCharState;
        this.fourthCharState = fourthCharState;
    }

    @Override
    public final Object invoke() {
        // When enabled is false, the call does nothing and neither callback runs.
        if (this.enabled) {
            List list = ProfileMbtiPickerDialogKt.mbtiTypes;
            Character first = (Character) this.firstCharState.getValue();
            Character second = (Character) this.secondCharState.getValue();
            Character third = (Character) this.thirdCharState.getValue();
            Character fourth = (Character) this.fourthCharState.getValue();
            // String concatenation appends each Character as its letter, so 'I', 'N', 'T', 'J'
            // give "INTJ". A state still holding null adds the four characters null in its place.
            String string = "" + first + second + third + fourth;
            this.onResult.invoke(string);
            // onResult receives the string before onConfirm runs, so the result is reported before
            // the confirm step.
            this.onConfirm.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
