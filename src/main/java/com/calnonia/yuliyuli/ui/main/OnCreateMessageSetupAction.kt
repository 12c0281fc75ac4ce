/*
 * Starts the message service once per repository. It logs in to the pub-sub manager, adds channel,
 * message and signal listeners, and then subscribes to the system, session creation and session
 * list channels. Because listeners are added first, each channel already has its listener when its
 * subscription starts.
 */
package com.calnonia.yuliyuli.ui.main

import connection.ChatSessionChannel
import com.calnonia.yuliyuli.core.billing.SwitchTask

/**
 * 在 MainActivity onCreate 阶段启动消息服务，并注册 PubSub 订阅与监听。
 */
internal class OnCreateMessageSetupAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val repository = activity.messageRepository
        // 只启动一次
        if (repository.active.compareAndSet(false, true)) {
            repository.logger.info("startMessageService", true)
            val startTask = SwitchTask(repository, 2)
            repository.logger.info("startRemoteService", true)
            val startSource = repository.remoteDataSource
            // The callback runs the start task, wrapped with code 3, only when login reports
            // success. A failed login leaves the task unrun and is not retried here.
            startSource.pubSubManager.login { success -> if (success) SwitchTask(startTask, 3).invoke() }
            repository.logger.info("登记系统 Channel、短对话创建 Channel 与会话列表 Channel 订阅", true)
            val systemSource = repository.remoteDataSource
            val systemListener = repository.pushDispatcherKind1
            val systemClient = systemSource.pubSubManager
            systemClient.addChannelListener(systemClient.systemChannel.toSubModel(), systemListener)
            val conversationSource = repository.remoteDataSource
            val conversationModel = conversationSource.pubSubManager.sessionListChannel.toSubModel()
            val conversationListener = repository.pushDispatcherKind0
            conversationSource.pubSubManager.addChannelListener(conversationModel, conversationListener)
            repository.addMessageListener(repository.sessionListener)
            repository.registerSignalListener(repository.sessionCallback)
            val systemChannelSource = repository.remoteDataSource
            systemChannelSource.pubSubManager.subscribeChannel(systemChannelSource.pubSubManager.systemChannel.toSubModel())
            val sessionSource = repository.remoteDataSource
            // Unlike the other two subscriptions, this channel comes from the ChatSessionChannel
            // constant rather than from the pub-sub manager.
            sessionSource.pubSubManager.subscribeChannel(ChatSessionChannel.CHAT_SESSION_CREATE.toSubModel())
            val conversationListSource = repository.remoteDataSource
            conversationListSource.pubSubManager.subscribeChannel(conversationListSource.pubSubManager.sessionListChannel.toSubModel())
        }
    }
}
