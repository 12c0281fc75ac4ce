/*
 * Reacts to an invite-card push for the view model's chat; chats whose chatType is not 0 drop it.
 * A matching character either gets a ShowInvitationCardDialog effect plus an exposure report, or a
 * DismissInvitation effect. A push for another character, or one carrying an id that is not
 * positive, is only logged.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;

import com.calnonia.yuliyuli.core.util.log.AppLogger;
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamInviteCardPush;

/**
 * 星梦邀请卡推送处理。
 */
public final class StarDreamInviteHandler {

    @NonNull
    public final BaseChatViewModel viewModel;

    public StarDreamInviteHandler(@NonNull BaseChatViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    /**
     * 处理邀请卡推送：推送角色与当前角色一致时，
     *   trigger=true 且未过期 → 展示邀请卡
     *   否则 → 收起邀请卡
     * 角色不一致或解析失败时只记录日志。
     */
    public final void onInviteCardPush(StarDreamInviteCardPush push) {
        AppLogger logger = this.viewModel.getLogger();


        // Any chatType other than 0 (private chat) drops the push without logging anything.
        if (this.viewModel.getChatType() != 0) {
            return;
        }

        // Both ids must be positive, so a push or view model with id 0 falls through to the
        // mismatch log even when the two ids are equal.
        if (this.viewModel.getCharacterId() > 0L && push.getCharacterId() > 0L
                && push.getCharacterId() == this.viewModel.getCharacterId()) {
            logger.info("收到星梦邀请卡推送: inviteId=" + push.getInviteId()
                    + ", trigger=" + push.getTrigger()
                    + ", expired=" + push.isExpired(), false);

            // The card is shown only when trigger is set and the push is not expired. If either
            // condition fails, the card is dismissed instead.
            if (push.getTrigger() && !push.isExpired()) {
                this.viewModel.sendEffect(new ShowInvitationCardDialog(push.toInvitationCard()));
                // 邀请卡曝光上报
                this.viewModel.trackStarDreamInviteCardExposure();
                return;
            }
            logger.info("邀请卡已失效或 trigger=false，收起半屏卡", false);
            this.viewModel.sendEffect(DismissInvitation.INSTANCE);
            return;
        }

        long ownCharId = this.viewModel.getCharacterId();
        long pushCharId = push.getCharacterId();
        logger.info("邀请卡推送角色不匹配或解析失败: own=" + ownCharId + ", push=" + pushCharId, false);
    }
}
