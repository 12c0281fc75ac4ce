/*
 * Fixed sample data for interactive-screen previews: two action items, one relation message and
 * four InteractiveState values built from them. Every state passes 26 as its first argument and
 * differs only in its item list and boolean flag. Static initializers run in textual order, so
 * mentionPreview is already set when the static block below reuses it.
 */
package com.calnonia.yuliyuli.ui.interactive;

import com.calnonia.yuliyuli.ui.interactive.model.InteractiveActionType;

import items.ActionInteractiveItem;
import items.InteractiveItem;
import items.InteractiveRelationMessage;

import kotlin.collections.EmptyList;

public abstract class InteractivePreviews {
    /**
     * The mention sample passes null as its third argument, where the reply sample below passes
     * 5001L.
     */
    public static final ActionInteractiveItem mentionPreview = new ActionInteractiveItem("preview_mention", 1001L, null, "",
            "\u9e7f\u9091", "9\u5206\u949f\u524d",
            InteractiveActionType.MentionInMoment, "\u5728\u52a8\u6001\u4e2d@\u4e86\u4f60",
            "\u5230\u5e95\u6709\u8c01\u5728\u8fd9\u91cc\u641e\u4e8b\u60c5\uff0c\u6211\u771f\u7684\u670d\u4e86\u4e3a\u4ec0\u4e48\u554a \u4f60\u4eec\u8c01\u6765\u7ba1\u4e00\u4e0b");

    public static final InteractiveState emptyLoadedState;

    public static final InteractiveState emptyIdleState;

    public static final InteractiveState mentionState;

    public static final InteractiveState allPreviewsState;

    static {
        ActionInteractiveItem replyPreview = new ActionInteractiveItem("preview_reply", 1002L, 5001L, "",
                "\u9e7f\u9091", "12\u5206\u949f\u524d",
                InteractiveActionType.ReplyToComment, "\u56de\u590d\u4e86\u4f60\u7684\u8bc4\u8bba",
                "\u5230\u5e95\u6709\u8c01\u5728\u8fd9\u91cc\u641e\u4e8b\u60c5\uff0c\u6211\u771f\u7684\u670d\u4e86\u4e3a\u4ec0\u4e48\u554a \u4f60\u4eec\u8c01\u6765\u7ba1\u4e00\u4e0b");
        // The message text contains {{...}} markers around segments; the two empty strings and the
        // trailing false are passed as they stand.
        InteractiveRelationMessage roleRelationPreview = new InteractiveRelationMessage("preview_role_relation",
                "preview_notice", "990001000021", "990001000078", "", "",
                "{{\u8d3a\u5b50\u9e23}} \u4e0e {{\u9646\u5341\u4e00}} \u7684\u5173\u7cfb\u53d8\u4e3a\n {{\u300c\u597d\u53cb\u300d}} \u4e86",
                "12\u5206\u949f\u524d", false);
        EmptyList emptyList;
        // emptyList is assigned inside this first call and reused by the next, so both empty
        // states share EmptyList.INSTANCE and differ only by their flag, true here and false
        // below.
        emptyLoadedState = new InteractiveState(26, emptyList = EmptyList.INSTANCE, true);
        emptyIdleState = new InteractiveState(26, emptyList, false);
        mentionState = new InteractiveState(26, kotlin.collections.CollectionsKt.listOf(mentionPreview), false);
        // listOf over the array keeps its order, so the screen gets the relation message first,
        // then the mention, then the reply.
        allPreviewsState = new InteractiveState(26,
                kotlin.collections.CollectionsKt.listOf(new InteractiveItem[]{roleRelationPreview, mentionPreview, replyPreview}), false);
    }
}
