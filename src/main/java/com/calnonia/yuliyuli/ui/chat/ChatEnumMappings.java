/*
 * Holds int lookup tables for switches over chat enums, all filled once in the static initializer.
 * Each table is sized to its enum's value count and written slot by slot. Each write sits inside a
 * NoSuchFieldError catch, so a slot whose write fails keeps the int default 0.
 */
package com.calnonia.yuliyuli.ui.chat;

/**
 * 消息状态/类型的 switch 映射
 */
public abstract class ChatEnumMappings {

    // 实际保存的是 MessageType 的映射表
    public static final int[] $SwitchMap$com$jkd$yuliyuli$ui$chat$ChatVoicePlaybackState;

    static {
        int[] playbackStates = new int[ChatVoicePlaybackState.values().length];
        try {
            playbackStates[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChatVoicePlaybackState state = ChatVoicePlaybackState.IDLE;
            playbackStates[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChatVoicePlaybackState state = ChatVoicePlaybackState.IDLE;
            playbackStates[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ChatVoicePlaybackState state = ChatVoicePlaybackState.IDLE;
            playbackStates[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] waitResults = new int[BaseChatViewModel$AutoConversationWaitResult.values().length];
        try {
            waitResults[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BaseChatViewModel$AutoConversationWaitResult result = BaseChatViewModel$AutoConversationWaitResult.WAITING;
            waitResults[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BaseChatViewModel$AutoConversationWaitResult result = BaseChatViewModel$AutoConversationWaitResult.WAITING;
            waitResults[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            BaseChatViewModel$AutoConversationWaitResult result = BaseChatViewModel$AutoConversationWaitResult.WAITING;
            waitResults[0] = 4;
        } catch (NoSuchFieldError e) {}
        // Position 1 maps to case 1 and position 0 to case 2. Any further positions stay 0, so a
        // lookup there matches neither case.
        int[] messageTypes = new int[MessageType.values().length];
        try {
            messageTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MessageType type = MessageType.USER;
            messageTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        // Assigned once during class initialization, so every later reader sees this same table.
        $SwitchMap$com$jkd$yuliyuli$ui$chat$ChatVoicePlaybackState = messageTypes;
    }
}
