/*
 * Zero-argument callback that sends one fixed event object to a captured Function1, with the event
 * chosen by the actionId given at construction. ScreenBody uses id 0 to forward
 * CityNetworkCallback.INSTANCE from the bottom bar. The other ids cover events for sessions, fresh
 * news, album and group editing screens, so one class serves many unrelated buttons. Each invoke
 * calls onAction once, synchronously, and returns Unit.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import com.calnonia.yuliyuli.ui.roledetail.album.AlbumBackIntent;
import com.calnonia.yuliyuli.ui.session.ClearUnreadIntent;
import com.calnonia.yuliyuli.ui.session.DismissTipIntent;
import com.calnonia.yuliyuli.ui.session.LoadMoreSessionsIntent;
import com.calnonia.yuliyuli.ui.session.OpenContactsIntent;
import com.calnonia.yuliyuli.ui.session.OpenGroupCreateIntent;
import com.calnonia.yuliyuli.ui.session.OpenNotificationsIntent;
import com.calnonia.yuliyuli.ui.session.OpenSearchIntent;
import com.calnonia.yuliyuli.ui.session.RefreshSessionsIntent;
import com.calnonia.yuliyuli.ui.session.SelectSubTabAction;
import com.calnonia.yuliyuli.ui.session.SessionSubTab;
import com.calnonia.yuliyuli.ui.session.freshnews.CloseIntent;
import com.calnonia.yuliyuli.ui.session.freshnews.LoadMoreFreshMomentsIntent;
import com.calnonia.yuliyuli.ui.session.freshnews.OpenChatIntent;
import com.calnonia.yuliyuli.ui.session.freshnews.OpenMemberCenterIntent;
import com.calnonia.yuliyuli.ui.session.freshnews.RefreshFreshMomentsIntent;
import com.calnonia.yuliyuli.ui.session.group.ClickBack;
import com.calnonia.yuliyuli.ui.session.group.EditNameClick;
import com.calnonia.yuliyuli.ui.session.group.EditTopicClick;
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditBackIntent;
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditSaveIntent;
import com.calnonia.yuliyuli.ui.session.group.SaveClick;
import com.calnonia.yuliyuli.ui.session.group.SelectFriendsClick;

import id.DismissIntent;
import id.SkipIntent;
import id.SubmitIntent;

import kotlin.Unit;

public final class GuideActionCallback implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; it selects the event on every invoke, and it is never changed.
     */
    public final int actionId;
    /**
     * Receives the event object; whatever it returns is discarded.
     */
    public final kotlin.jvm.functions.Function1 onAction;

    public GuideActionCallback(kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.actionId = i;
        this.onAction = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            // Ids 0 and 2 both send CityNetworkCallback.INSTANCE, so changing one of these cases
            // does not affect callers of the other.
            case 0:
                this.onAction.invoke(CityNetworkCallback.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Id 1 sends GuideCharacterEvent.INSTANCE.
                this.onAction.invoke(GuideCharacterEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke(CityNetworkCallback.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // Ids 3 and 6 both send SubmitIntent.INSTANCE; ids 4 and 5 send
                // SkipIntent.INSTANCE and DismissIntent.INSTANCE, all from the id package.
                this.onAction.invoke(SubmitIntent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke(SkipIntent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke(DismissIntent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onAction.invoke(SubmitIntent.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Id 7 sends the album back intent, and id 8 sends the fresh-news CloseIntent, not
                // a guide event.
                this.onAction.invoke(AlbumBackIntent.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke(CloseIntent.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                // Ids 9 through 16 cover the session list: refresh, load more, notifications,
                // contacts, search, the Message tab, clearing unread and group creation.
                this.onAction.invoke(RefreshSessionsIntent.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.onAction.invoke(LoadMoreSessionsIntent.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onAction.invoke(OpenNotificationsIntent.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onAction.invoke(OpenContactsIntent.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.onAction.invoke(OpenSearchIntent.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                // Ids 14 and 17 build a new SelectSubTabAction on each call, for Message and Fresh
                // respectively, unlike the shared singleton events.
                this.onAction.invoke(new SelectSubTabAction(SessionSubTab.Message));
                return Unit.INSTANCE;
            case 15:
                this.onAction.invoke(ClearUnreadIntent.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onAction.invoke(OpenGroupCreateIntent.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onAction.invoke(new SelectSubTabAction(SessionSubTab.Fresh));
                return Unit.INSTANCE;
            case 18:
                // Ids 18 through 22 cover fresh moments and tips: refresh, load more, member
                // center, opening a chat and dismissing a tip.
                this.onAction.invoke(RefreshFreshMomentsIntent.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.onAction.invoke(LoadMoreFreshMomentsIntent.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.onAction.invoke(OpenMemberCenterIntent.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.onAction.invoke(OpenChatIntent.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.onAction.invoke(DismissTipIntent.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                // Ids 23 through 28 cover group editing: back, save, edit name, edit topic, select
                // friends and field-edit back.
                this.onAction.invoke(ClickBack.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.onAction.invoke(SaveClick.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.onAction.invoke(EditNameClick.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                this.onAction.invoke(EditTopicClick.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.onAction.invoke(SelectFriendsClick.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.onAction.invoke(GroupFieldEditBackIntent.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Reached by id 29 and by any id outside 0 to 28, including negative ones, so an
                // unexpected id still sends GroupFieldEditSaveIntent.INSTANCE.
                this.onAction.invoke(GroupFieldEditSaveIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
