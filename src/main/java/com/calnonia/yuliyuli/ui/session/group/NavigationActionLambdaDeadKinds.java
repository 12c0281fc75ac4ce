/*
 * Turns a variant number into one fixed event object and passes it to the stored onEvent callback,
 * always returning Unit. The cases are independent of each other, and onEvent is the only state;
 * it must be set before invoke is called with a variant that has a case.
 */
package com.calnonia.yuliyuli.ui.session.group;

import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageAccept;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageDetail;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDeleteAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamEditAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamFollowAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamReportAction;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamShareAction;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelConfigAction;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelRefreshAction;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LlmModelSelectAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneCloseAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneCreateAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneDeleteAction;
import com.calnonia.yuliyuli.ui.stardream.scene.SceneSaveAction;

// Out of the build: kinds 2, 3, 9-16 and 18-22 of NavigationActionLambda, moved out whole. No built code constructs
// these kinds (ShellScreenKt uses 6-8), and the events they send stand nowhere in the tree.
final class NavigationActionLambdaDeadKinds {
    /**
     * A raw Function1 with no initial value; while it is null, every listed variant throws
     * NullPointerException, but the default branch never reads it.
     */
    kotlin.jvm.functions.Function1 onEvent;

    /**
     * Variants 0, 1, 4 to 8, 17, and anything below 0 or above 22 reach default and send nothing.
     */
    Object invoke(int variant) {
        switch (variant) {
            // Variants 2 and 3 send the system-message accept and detail events.
            case 2:
                // Each event is a singleton INSTANCE, so repeated calls send the same object.
                this.onEvent.invoke(SysMessageAccept.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.onEvent.invoke(SysMessageDetail.INSTANCE);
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
            // Variants 14, 15, 16 and 18 send LLM model events; 14 and 16 both send
            // LlmModelSelectAction, so the receiver cannot tell them apart.
            case 14:
                this.onEvent.invoke(LlmModelSelectAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.onEvent.invoke(LlmModelRefreshAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.onEvent.invoke(LlmModelSelectAction.INSTANCE);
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
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
