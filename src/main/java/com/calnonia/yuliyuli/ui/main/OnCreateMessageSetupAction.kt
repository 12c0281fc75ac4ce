package com.calnonia.yuliyuli.ui.main

import connection.ChatSessionChannel
import com.calnonia.yuliyuli.core.billing.SwitchTask
import org.slf4j.helpers.i

/**
 * 在 MainActivity onCreate 阶段启动消息服务，并注册 PubSub 订阅与监听。
 */
internal class OnCreateMessageSetupAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val repository = activity.messageRepository
        // 只启动一次
        if (repository.serviceStarted.compareAndSet(false, true)) {
            // compareAndSet makes the whole setup run once per repository, even if onCreate runs
            // again or concurrently.
            repository.logger.log("startMessageService", true)
            val startTask = SwitchTask(repository, 2)
            repository.logger.log("startRemoteService", true)
            val startSource = repository.remoteSource
            // The client is started before any of the subscribe calls below.
            startSource.pubSubClient.start(SwitchTask(startTask, 3))
            repository.logger.log("登记系统 Channel、短对话创建 Channel 与会话列表 Channel 订阅", true)
            val systemSource = repository.remoteSource
            val systemListener = repository.systemListener
            val systemClient = systemSource.pubSubClient
            // The system and conversation-list channels each get their own listener. The message
            // listener and session callback are registered afterwards.
            systemClient.subscribe(systemClient.systemChannel.toSubModel(), systemListener)
            val conversationSource = repository.remoteSource
            val conversationModel = conversationSource.pubSubClient.conversationListChannel.toSubModel()
            val conversationListener = repository.conversationListListener
            conversationSource.pubSubClient.subscribe(conversationModel, conversationListener)
            repository.registerListener(repository.messageListener)
            repository.registerCallback(repository.sessionCallback)
            val systemChannelSource = repository.remoteSource
            // These calls use the two channel models subscribed above plus ChatSessionChannel.
            i.T(systemChannelSource, systemChannelSource.pubSubClient.systemChannel.toSubModel())
            val sessionSource = repository.remoteSource
            i.T(sessionSource, ChatSessionChannel.toSubModel())
            val conversationListSource = repository.remoteSource
            i.T(conversationListSource, conversationListSource.pubSubClient.conversationListChannel.toSubModel())
        }
    }
}
