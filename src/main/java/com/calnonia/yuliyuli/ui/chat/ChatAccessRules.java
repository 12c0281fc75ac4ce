package com.calnonia.yuliyuli.ui.chat;

import app.chat.DisplayStateCompanion;


public abstract class ChatAccessRules {
    /**
     * Stage 2 always allows mentions. Any other stage must be supported, the user must not be a
     * robot, and kotlin.text.StringsKt.isBlank(characterId) must be false.
     */
    public static final boolean canMention(String characterId, int helpLevelStage, boolean userIsRobot) {
        return helpLevelStage == 2 || (DisplayStateCompanion.supportsType(helpLevelStage) && !userIsRobot && !kotlin.text.StringsKt.isBlank(characterId));
    }
}
