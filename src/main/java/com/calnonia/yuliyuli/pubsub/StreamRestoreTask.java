/*
 * Runnable that resumes one streaming subscription. When run, it logs the stored SubModel and asks
 * the PubSubFacade held by PubSubManager to resume streaming for the saved connection id and
 * SubModel. Incoming messages go to the given ChannelMessageHandler.
 */
package com.calnonia.yuliyuli.pubsub;

import com.calnonia.yuliyuli.core.util.log.LogTagPubSub;
import com.calnonia.yuliyuli.data.message.source.remote.ChannelMessageHandler;
import com.obratec.pubsubsdk.PubSubFacade;
import com.obratec.pubsubsdk.model.SubModel;


/**
 * channel流恢复重订阅任务
 */
public final class StreamRestoreTask implements Runnable {

    public final SubModel subModel;  // 需要恢复的订阅模型
    public final PubSubManager pubSubManager;
    public final long connectionId;
    public final ChannelMessageHandler messageSource;

    public StreamRestoreTask(
            SubModel subModel,
            PubSubManager pubSubManager,
            long connectionId,
            ChannelMessageHandler messageSource) {
        this.subModel = subModel;
        this.pubSubManager = pubSubManager;
        this.connectionId = connectionId;
        this.messageSource = messageSource;
    }

    @Override
    public final void run() {
        String message = "恢复流式消息: " + subModel;
        LogTagPubSub.INSTANCE.info(message, true);
        // The client is fetched when the task runs, not when it is built, so it uses whichever
        // client the manager holds at that moment.
        PubSubFacade pubSubFacade = pubSubManager.getPubSubClient();
        pubSubFacade.resumeStreamingRequest(connectionId, subModel, messageSource);
    }
}
