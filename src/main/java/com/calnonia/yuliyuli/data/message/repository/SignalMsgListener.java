/*
 * Routes pubsub signal messages by numeric type into observable state held by the repository.
 * Types 1 and 2 set the connected or AI status flag to true. Types 3, 4, 5 and 7 carry a JSON
 * payload, which the shared converter decodes into a type-specific content object; that object is
 * stored as the latest pending value. Any other type, including a null type, is only logged with
 * its payload length. Empty payloads and decode exceptions are logged or silently dropped, so a
 * bad signal leaves state unchanged and raises nothing to the caller.
 */
package com.calnonia.yuliyuli.data.message.repository;

import com.calnonia.yuliyuli.core.util.log.AppLogger;
import com.calnonia.yuliyuli.pubsub.model.bean.content.RelationUpgradeSignalContent;
import com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent;
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent;
import com.calnonia.yuliyuli.pubsub.model.bean.content.SystemNotificationSignalContent;

import com.obratec.pubsubsdk.model.SignalMsg;

import connection.MessageUtils;

import kotlinx.serialization.DeserializationStrategy;

import callback2.SignalCallback;

/**
 * 信号量事件监听器
 */
public final class SignalMsgListener implements SignalCallback {

    public final MessageRepositoryImpl repository;

    public SignalMsgListener(MessageRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void onSignal(SignalMsg signalMsg) {
        AppLogger logger = repository.getLogger();
        logger.debug("收到信号量消息: type=" + signalMsg.getType(), true);
        // The type is a boxed Integer, and every test checks null first. A missing type therefore
        // reaches the unhandled branch instead of failing while unboxing.
        Integer type = signalMsg.getType();

        // The nested negative tests read inside out: the innermost block handles type 7, and the
        // code after each closing brace handles the next lower type. For example, type 4 passes
        // the tests for 1, 2 and 3, fails the test at the fourth level, and continues at the type
        // 4 handling after that block.
        if (type == null || type != 1) {
            if (type == null || type != 2) {
                if (type == null || type != 3) {
                    if (type == null || type != 4) {
                        if (type == null || type != 5) {
                            if (type == null || type != 7) {
                                // A null payload is logged as rawLen=0 rather than throwing.
                                logger.debug("未处理的信号量 type=" + type + " rawLen=" + (signalMsg.getMsg() != null ? signalMsg.getMsg().length() : 0), true);
                                return;
                            }
                            String msg7 = signalMsg.getMsg();
                            // An empty payload is logged at error level and dropped, so whatever
                            // popup content was pending before stays in place.
                            if (msg7 == null || msg7.length() == 0) {
                                logger.error("角色关系升级弹窗信号 type=7 但 payload 为空，跳过处理", true);
                                return;
                            }
                            // Any Exception thrown by decoding or by the cast is caught, so
                            // malformed JSON only produces a warning that includes the raw
                            // payload.
                            try {
                                RoleRelationUpgradePopupSignalContent content =
                                        (RoleRelationUpgradePopupSignalContent) MessageUtils.getJsonConverter().decodeFromString(
                                                (DeserializationStrategy) RoleRelationUpgradePopupSignalContent.Companion.serializer(),
                                                msg7
                                        );
                                logger.info("角色关系升级弹窗信号: noticeId=" + content.getNoticeId() + ", saveId=" + content.getSaveId(), true);
                                // setValue replaces the previously pending content, so two popup
                                // signals in a row leave only the second one pending.
                                repository.getPendingRoleRelationPopupSignal().setValue(content);
                                return;
                            } catch (Exception e) {
                                logger.warn("解析角色关系升级弹窗信号失败: " + e.getMessage() + ", rawMsg=" + msg7);
                                return;
                            }
                        }
                        String msg5 = signalMsg.getMsg();
                        if (msg5 == null || msg5.length() == 0) {
                            logger.error("星梦新鲜事信号 type=5 但 payload 为空，跳过 pending", true);
                            return;
                        }
                        // The same decode-and-store pattern applies as for type 7. A failure here
                        // also logs the raw payload, and the earlier pending value stays
                        // untouched.
                        try {
                            StarDreamFreshFeedSignalContent content5 =
                                    (StarDreamFreshFeedSignalContent) MessageUtils.getJsonConverter().decodeFromString(
                                            (DeserializationStrategy) StarDreamFreshFeedSignalContent.Companion.serializer(),
                                            msg5
                                    );
                            logger.info(
                                    "type=5 信号解析成功: userId=" + content5.getUserId()
                                            + ", characterId=" + content5.getCharacterId()
                                            + ", starDreamId=" + content5.getStarDreamId()
                                            + ", inviteId=" + content5.getInviteId()
                                            + ", lookupType=" + content5.lookupType()
                                            + ", lookupId=" + content5.lookupId(),
                                    true
                            );
                            // The newly decoded content overwrites the pending fresh-feed value,
                            // and the debug line that follows runs only after that write.
                            repository.getPendingFreshFeedSignal().setValue(content5);
                            logger.debug("type=5 信号已写入 pendingStarDreamFreshFeed", true);
                            return;
                        } catch (Exception e) {
                            logger.warn("type=5 信号解析失败: error=" + e.getMessage() + ", rawMsg=" + msg5);
                            return;
                        }
                    }
                    String msg4 = signalMsg.getMsg();
                    if (msg4 == null || msg4.length() == 0) {
                        logger.error("系统通知信号 type=4 但 payload 为空，跳过 pending", true);
                        return;
                    }
                    try {
                        SystemNotificationSignalContent content4 =
                                (SystemNotificationSignalContent) MessageUtils.getJsonConverter().decodeFromString(
                                        (DeserializationStrategy) SystemNotificationSignalContent.Companion.serializer(),
                                        msg4
                                );
                        logger.info("系统通知信号: messageId=" + content4.getMessageId(), true);
                        repository.getMutableSystemNotificationSignal().setValue(content4);
                        return;
                    } catch (Exception e) {
                        // This warning omits the raw payload, unlike the failure logs for types 5
                        // and 7.
                        logger.warn("解析系统通知信号失败: " + e.getMessage());
                        return;
                    }
                }
                String msg3 = signalMsg.getMsg();
                if (msg3 == null || msg3.length() == 0) {
                    // Type 3 drops an empty payload silently, with no log line, unlike types 4, 5
                    // and 7.
                    return;
                }
                try {
                    RelationUpgradeSignalContent content3 =
                            (RelationUpgradeSignalContent) MessageUtils.getJsonConverter().decodeFromString(
                                    (DeserializationStrategy) RelationUpgradeSignalContent.Companion.serializer(),
                                    msg3
                            );
                    logger.info("关系升级信号: characterId=" + content3.getCharacterId(), true);
                    // The latest relation upgrade content replaces any earlier pending one.
                    repository.getPendingRelationUpgrade().setValue(content3);
                    return;
                } catch (Exception e) {
                    logger.warn("解析关系升级信号失败: " + e.getMessage());
                    return;
                }
            }
            // Type 2: aiStatus receives TRUE. Type 1 below does the same with connectedState (the
            // follow-up blocks launched after them exist nowhere in the tree).
            repository.getAiStatus().setValue(Boolean.TRUE);
            return;
        }
        // This line is reached only for type 1, the one value for which the outermost test is
        // false.
        repository.getConnectedState().setValue(Boolean.TRUE);
    }
}
