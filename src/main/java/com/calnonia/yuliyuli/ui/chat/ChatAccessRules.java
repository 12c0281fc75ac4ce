package com.calnonia.yuliyuli.ui.chat;

import app.chat.DisplayStateCompanion;

import kotlin.text.n_2;

public abstract class ChatAccessRules {
    /**
     * Stage 2 always allows mentions. Any other stage must be supported, the user must not be a
     * robot, and n_2.m0(characterId) must be false.
     */
    public static final boolean canMention(String characterId, int helpLevelStage, boolean userIsRobot) {
        return helpLevelStage == 2 || (DisplayStateCompanion.supportsType(helpLevelStage) && !userIsRobot && !n_2.m0(characterId));
    }
}
