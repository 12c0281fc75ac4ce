/*
 * Maps a small integer chosen at construction to one fixed object and hands that object to a
 * one-argument callback whenever the instance is invoked with no arguments. Both fields are final
 * and set only in the constructor, so an instance always sends the same object to the same
 * callback. invoke returns Unit.INSTANCE on every branch, so the caller gets nothing back and the
 * callback's side effect is the only result.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

import com.calnonia.yuliyuli.data.bean.UserGender;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveItemClickEvent;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchivePageEvent;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ChatMessageActions;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ChatLongClickAction;
import com.calnonia.yuliyuli.ui.mine.ArchiveToggleEvent;
import com.calnonia.yuliyuli.ui.mine.ArchiveClickAction;
import com.calnonia.yuliyuli.ui.mine.CloseScreenEffect;
import com.calnonia.yuliyuli.ui.mine.LegacyAdaptingPlatformTextInputNode;
import com.calnonia.yuliyuli.ui.mine.AppLogger;
import com.calnonia.yuliyuli.ui.mine.MineEntryClickEvent;
import com.calnonia.yuliyuli.ui.mine.setting.SettingEntryEvent;
import com.calnonia.yuliyuli.ui.profile.edit.CityNetworkCallback;
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditAction;
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditEvent;
import com.calnonia.yuliyuli.ui.profile.guide.MomentComment;

import kotlin.Unit;

/**
 * Implements the zero-argument function type, so an instance can be passed wherever a no-argument
 * action is expected, with its payload fixed in advance.
 */
public final class SettingItemClickAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the object sent by invoke; 0 to 28 have their own cases, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int actionIndex;
    /**
     * Never checked for null, so a null callback fails with a NullPointerException only when
     * invoke runs, not at construction.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Takes the callback first and the index second, the reverse of the field order.
     */
    public SettingItemClickAction(kotlin.jvm.functions.Function1 valueCallback2, int actionIndex) {
        this.actionIndex = actionIndex;
        this.callback = valueCallback2;
    }

    /**
     * Calls the callback exactly once per invoke. For example, actionIndex 27 sends
     * UserGender.Female, and actionIndex 40 has no case and sends MomentComment.a.
     */
    @Override
    public final Object invoke() {
        // Each index forwards a fixed event to the callback
        switch (this.actionIndex) {
            case 0:
                this.callback.invoke(SubscriptionReminderClickEvent.a);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(CloseScreenEffect.a);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(LegacyAdaptingPlatformTextInputNode.a);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(MineEntryClickEvent.a);
                return Unit.INSTANCE;
            // Index 4 sends the same object as index 3, so the callback cannot tell these two
            // apart.
            case 4:
                this.callback.invoke(MineEntryClickEvent.a);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(ArchiveToggleEvent.a);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(ArchiveClickAction.a);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(AppLogger.a);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            // Indices 8 to 12 and 14 to 19 all send ChatMessageActions.a; only 13, between them,
            // sends something else.
            case 9:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(ArchiveItemClickEvent.a);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(ChatMessageActions.a);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(ArchivePageEvent.a);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(ChatLongClickAction.a);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(SettingEntryEvent.a);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(CityNetworkCallback.a);
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(ProfileEditAction.a);
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(ProfileEditEvent.a);
                return Unit.INSTANCE;
            // Indices 26 to 28 send UserGender constants rather than event singletons, so the
            // callback must accept both kinds of value.
            case 26:
                this.callback.invoke(UserGender.Male);
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(UserGender.Female);
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(UserGender.Other);
                return Unit.INSTANCE;
            // Any index outside 0 to 28 lands here, so an out-of-range index still triggers the
            // callback instead of failing.
            default:
                this.callback.invoke(MomentComment.a);
                return Unit.INSTANCE;
        }
    }
}
