package com.calnonia.yuliyuli.ui.session.group;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageAccept;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageDetail;
import com.calnonia.yuliyuli.ui.shell.GoToDetails;
import com.calnonia.yuliyuli.ui.shell.ShellHomeTab;
import com.calnonia.yuliyuli.ui.shell.ShellMessageTab;
import com.calnonia.yuliyuli.ui.shell.ShellPayClick;
import com.calnonia.yuliyuli.ui.shell.ShellBackClick;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDeleteAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamEditAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamFollowAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamReportAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamShareAction;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.BackEvent;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelConfigAction;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelRefreshAction;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelSelectAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneCloseAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneCreateAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneDeleteAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneSaveAction;

/**
 * Zero-argument click handler shared across screens. Each variant sends one fixed singleton event
 * to onEvent and returns Unit. The numbers are a contract with whoever builds the lambda, so
 * renumbering or reordering cases changes which event a button sends.
 */
public final class NavigationActionLambda implements Function0 {
    // Selects which event is sent to the callback
    public final int variant;
    public final Function1 onEvent;

    public NavigationActionLambda(Function1 onEvent, int variant) {
        this.variant = variant;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 send the group member add and remove clicks.
            case 0:
                this.onEvent.invoke(AddMemberClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(RemoveMemberClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Variants 2 and 3 are system message actions, 4 to 7 switch shell tabs, and 8 jumps
            // to details.
            case 2:
                this.onEvent.invoke(SysMessageAccept.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.onEvent.invoke(SysMessageDetail.INSTANCE);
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
            // Variants 9 to 13 are star dream detail actions.
            case 9:
                this.onEvent.invoke(StarDreamShareAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.onEvent.invoke(StarDreamReportAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.onEvent.invoke(StarDreamEditAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.onEvent.invoke(StarDreamFollowAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.onEvent.invoke(StarDreamDeleteAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Variants 14 to 18 belong to the LLM model screen, and 17 sends BackEvent.
            case 14:
                this.onEvent.invoke(LlmModelSelectAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.onEvent.invoke(LlmModelRefreshAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.onEvent.invoke(LlmModelSelectAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.onEvent.invoke(BackEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.onEvent.invoke(LlmModelConfigAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Variants 19 to 22 are scene actions.
            case 19:
                this.onEvent.invoke(SceneCreateAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.onEvent.invoke(SceneSaveAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.onEvent.invoke(SceneDeleteAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.onEvent.invoke(SceneCloseAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Any value outside 0 to 22: a ktor lambda R8 had merged in (NavigationActionLambdaLibraryCopies.java).
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
