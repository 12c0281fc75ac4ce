/*
 * Handles flow values on behalf of RoleDetailActivity in one of two roles, chosen by variant. With
 * variant 0, each value is a RoleStarDreamEffect that either shows a toast or starts another
 * screen from the activity. With any other variant, each value is a Triple of three ints used to
 * decide whether the current tab's list should request its next page. Each emit handles its value
 * synchronously and returns Unit without suspending.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import com.calnonia.yuliyuli.ui.chat.ChatActivity;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity;
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity;

import id.LoadMoreMoments;
import id.NavigateToPrivateChat;
import id.NavigateToRoleAlbum;
import id.NavigateToRoleDetail;
import id.NavigateToStarDreamScene;
import id.RoleDetailState;
import id.RoleStarDreamEffect;
import id.RoleStarDreamIntent;
import id.RoleStarDreamState;
import id.ShowToastMessage;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.helper.AppUtils;
import app.toast.ToastManager;

public final class RoleDetailEventCollector implements FlowCollector {
    /**
     * Chosen at construction and never changed, so one instance always handles a single kind of
     * value.
     */
    public final int variant;
    public final RoleDetailActivity activity;

    public RoleDetailEventCollector(final RoleDetailActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (this.variant) {
            // Effects are checked in order: toast, album, private chat, star dream scene, then
            // role detail. Any other effect type throws NoWhenBranchMatchedException.
            case 0: {
                final RoleStarDreamEffect roleStarDreamEffect = (RoleStarDreamEffect)o;
                if (roleStarDreamEffect instanceof ShowToastMessage) {
                    // The effect's message is shown through the app-wide ToastManager, not through
                    // the activity.
                    ToastManager.INSTANCE.showNotice(((ShowToastMessage)roleStarDreamEffect).getMessage(), true);
                }
                else {
                    final RoleDetailActivity activity = this.activity;
                    if (roleStarDreamEffect instanceof NavigateToRoleAlbum) {
                        final NavigateToRoleAlbum navigateToRoleAlbum = (NavigateToRoleAlbum)roleStarDreamEffect;
                        // The character id and bootstrap JSON from the effect are both passed into
                        // the album intent.
                        activity.startActivity(RoleAlbumActivity.createRoleAlbumIntent(activity, navigateToRoleAlbum.getCharacterId(), navigateToRoleAlbum.getBootstrapJson()));
                    }
                    else if (roleStarDreamEffect instanceof NavigateToPrivateChat) {
                        final NavigateToPrivateChat navigateToPrivateChat = (NavigateToPrivateChat)roleStarDreamEffect;
                        // Only the session id and character name come from the effect. The
                        // remaining arguments are fixed at 0, 0L and null.
                        ChatActivity.Companion.start(activity, navigateToPrivateChat.getSessionId(), navigateToPrivateChat.getCharacterName(), 0, 0L, null, null);
                    }
                    else if (roleStarDreamEffect instanceof NavigateToStarDreamScene) {
                        // The event id from the effect goes into the intent together with the
                        // fixed string "3".
                        activity.startActivity(AppUtils.createStarDreamDetailIntent(activity, ((NavigateToStarDreamScene)roleStarDreamEffect).getStardreamEventId(), "3"));
                    }
                    else {
                        if (!(roleStarDreamEffect instanceof NavigateToRoleDetail)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Opens another role detail screen and carries over this activity's
                        // fromChat value.
                        activity.startActivity(RoleDetailActivity.createIntent(activity, ((NavigateToRoleDetail)roleStarDreamEffect).getCharacterId(), activity.fromChat));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final Triple triple = (Triple)o;
                final RoleDetailActivity activity = this.activity;
                // Lazy, so the star dream ViewModel is only obtained when getValue is first
                // called, which happens only on the tab 2 path.
                final kotlin.Lazy extraViewModel = activity.extraViewModel;
                // All three components must be Numbers. They are read as a position, a range and a
                // tab index.
                final int scrollPosition = ((Number)triple.getFirst()).intValue();
                int scrollRange = ((Number)triple.getSecond()).intValue();
                final int tabIndex = ((Number)triple.getThird()).intValue();
                // A range of 0 or less never loads anything. For example, a range of 1000 gives a
                // threshold of 800, so position 850 loads and 700 does not. A range of 150 gives a
                // threshold of -50, so any position from -50 upwards loads.
                if (scrollRange > 0) {
                    // Load more once the position is within 200 of the end.
                    scrollRange -= 200;
                    if (scrollPosition >= scrollRange) {
                        // Tab 0 pages the moments list and tab 2 pages the star dream list. Every
                        // other tab index does nothing.
                        if (tabIndex != 0) {
                            if (tabIndex == 2) {
                                final RoleStarDreamState roleStarDreamState = (RoleStarDreamState)((RoleStarDreamViewModel)extraViewModel.getValue()).getUiState().getValue();
                                // Loading is blocked while a page load, refresh or first-page load
                                // is running, and also when no more pages exist or the character
                                // id is blank. This keeps a series of scroll events from sending
                                // duplicate LoadMore intents.
                                if (roleStarDreamState.getHasMore() && !roleStarDreamState.isPaginating() && !roleStarDreamState.isRefreshing() && !roleStarDreamState.isPage1Loading() && !kotlin.text.StringsKt.isBlank(roleStarDreamState.getCharacterId())) {
                                    ((RoleStarDreamViewModel)extraViewModel.getValue()).handleIntent(RoleStarDreamIntent.LoadMore.INSTANCE);
                                }
                            }
                        }
                        else {
                            // The state is read directly from the detail ViewModel at the moment
                            // of the event, so the guard sees the latest values.
                            final RoleDetailState roleDetailState = (RoleDetailState)activity.getRoleDetailViewModel().getUiState().getValue();
                            // Uses the same guard applied to the moments state, except that the
                            // role detail must already be loaded instead of a character id being
                            // present.
                            if (roleDetailState.getMomentsHasMore() && !roleDetailState.isMomentsPaginating() && !roleDetailState.isMomentsRefreshing() && !roleDetailState.isMomentsPage1Loading() && roleDetailState.getDetail() != null) {
                                activity.getRoleDetailViewModel().handleIntent(LoadMoreMoments.INSTANCE);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
