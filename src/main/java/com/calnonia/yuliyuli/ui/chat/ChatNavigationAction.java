/*
 * Handles the action button of a chat toast event, with kind choosing how the event is read. Kind
 * 0 treats it as a relation upgrade toast: it records the click, tries the event's action url as a
 * deep link and falls back to the character's role detail screen. Any other kind treats it as a
 * fresh feed toast: it logs and follows its deep link, and shows an error toast when routing
 * fails. Each branch casts the event, so kind and event type must match.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

import com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity;
import com.calnonia.yuliyuli.utils.DeepLinkRouter;

import kotlin.Unit;


import app.toast.ToastManager;

public final class ChatNavigationAction implements Function0 {
    public final BaseChatActivity activity;
    public final ChatUiEvent event;
    public final int kind;

    public ChatNavigationAction(BaseChatActivity baseChatActivity, ChatUiEvent chatUiEvent, int i) {
        this.kind = i;
        this.activity = baseChatActivity;
        this.event = chatUiEvent;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitInstance = Unit.INSTANCE;
        ChatUiEvent chatUiEvent = this.event;
        BaseChatActivity baseChatActivity = this.activity;
        switch (i) {
            case 0:
                String url = BaseChatActivity.RELATION_URL;
                BaseChatViewModel viewModel = baseChatActivity.getViewModel();
                viewModel.trackRelationUpgradeActionClick();
                ShowRelationUpgradeToast showRelationUpgradeToast = (ShowRelationUpgradeToast) chatUiEvent;
                String str = showRelationUpgradeToast.getActionUrl();
                // A null url, or a blank one, skips the deep link and goes
                // straight to role detail.
                boolean z = str != null && !kotlin.text.StringsKt.isBlank(str);
                if (z) {
                    // When the router cannot open the url, z turns false and an error is logged,
                    // so a failed route still opens role detail below.
                    z = DeepLinkRouter.navigate(baseChatActivity, str);
                    if (!z) {
                        baseChatActivity.logger.error("Failed to navigate with actionUrl: " + str + ", fallback to role friends", false);
                    }
                }
                if (!z) {
                    int i2 = RoleDetailActivity.DEFAULT_INDEX;
                    Intent intent = RoleDetailActivity.createIntent(baseChatActivity, String.valueOf(showRelationUpgradeToast.getCharacterId()), false);
                    baseChatActivity.startActivity(intent);
                }
                return unitInstance;
            default:
                baseChatActivity.logger.info("type=5 顶部提醒「去看看」点击: deeplink=" + ((ShowFreshFeedToast) chatUiEvent).getDeeplink(), true);
                // Unlike kind 0 there is no fallback screen; the user stays in the chat and sees
                // an error toast.
                if (!DeepLinkRouter.navigate(baseChatActivity, ((ShowFreshFeedToast) chatUiEvent).getDeeplink())) {
                    baseChatActivity.logger.error("ShowFreshFeedToast navigate failed: " + ((ShowFreshFeedToast) chatUiEvent).getDeeplink(), false);
                    ToastManager.INSTANCE.showError("无法打开该链接", false);
                }
                return unitInstance;
        }
    }
}
