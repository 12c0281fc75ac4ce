/*
 * Base type for actions sent to the session screen. Each nested subclass has no fields and exposes
 * one shared INSTANCE, so callers tell these actions apart by type alone. SelectSubTabAction
 * extends the same base with a tab as its data.
 */
package com.calnonia.yuliyuli.ui.session;

public abstract class SessionAction {
    /**
     * These classes keep Object's identity equals. Checks by reference against INSTANCE therefore
     * only hold when callers use INSTANCE rather than a newly built object.
     */
    public static final class InitializeIntent extends SessionAction {
        public static final InitializeIntent INSTANCE = new InitializeIntent();
    }

    public static final class ChatEventCollector extends SessionAction {
        public static final ChatEventCollector INSTANCE = new ChatEventCollector();
    }

    public static final class GeneralCardClick extends SessionAction {
        public static final GeneralCardClick INSTANCE = new GeneralCardClick();
    }

    public static final class ArchiveToggleEvent extends SessionAction {
        public static final ArchiveToggleEvent INSTANCE = new ArchiveToggleEvent();
    }

    public static final class ClickShortcut extends SessionAction {
        public static final ClickShortcut INSTANCE = new ClickShortcut();
    }

    public static final class DreamIdEffect extends SessionAction {
        public static final DreamIdEffect INSTANCE = new DreamIdEffect();
    }

    public static final class ChatMessageActions extends SessionAction {
        public static final ChatMessageActions INSTANCE = new ChatMessageActions();
    }

    public static final class GuideCharacterEvent extends SessionAction {
        public static final GuideCharacterEvent INSTANCE = new GuideCharacterEvent();
    }

    public static final class GroupFieldEffect extends SessionAction {
        public static final GroupFieldEffect INSTANCE = new GroupFieldEffect();
    }
}
