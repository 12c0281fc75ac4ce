/*
 * No-argument callback that sends one fixed singleton event, picked by variant, to onEvent: an add
 * or remove member click, a shell home, message, pay, back or details event, or BackEvent.
 * Variants with no case, such as 2, 3, 9 to 16 and 18, send nothing.
 */
package com.calnonia.yuliyuli.ui.session.group;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.calnonia.yuliyuli.ui.shell.GoToDetails;
import com.calnonia.yuliyuli.ui.shell.ShellHomeTab;
import com.calnonia.yuliyuli.ui.shell.ShellMessageTab;
import com.calnonia.yuliyuli.ui.shell.ShellPayClick;
import com.calnonia.yuliyuli.ui.shell.ShellBackClick;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.BackEvent;

public final class NavigationActionLambda implements Function0 {
    // Selects which event is sent to the callback
    public final int variant;
    /**
     * Receives the event as its only argument; its return value is ignored, and invoke always
     * returns Unit.
     */
    public final Function1 onEvent;

    public NavigationActionLambda(Function1 onEvent, int variant) {
        this.variant = variant;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Add and remove member clicks use variants 0 and 1, the shell events use 4 to 8, and
            // BackEvent uses 17, so the numbers given where instances are built must match these
            // cases.
            case 0:
                this.onEvent.invoke(AddMemberClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(RemoveMemberClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.onEvent.invoke(ShellHomeTab.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.onEvent.invoke(ShellMessageTab.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.onEvent.invoke(ShellPayClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.onEvent.invoke(ShellBackClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.onEvent.invoke(GoToDetails.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.onEvent.invoke(BackEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Any value outside 0 to 22: a ktor lambda R8 had merged in (NavigationActionLambdaLibraryCopies.java).
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
