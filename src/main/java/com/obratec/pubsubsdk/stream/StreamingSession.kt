package com.obratec.pubsubsdk.stream

import com.obratec.pubsubsdk.CallbackDispatcher
import protocol.ImRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 流式会话状态
 *
 * 存储流式消息的完整会话状态，包括乱序片段缓存和超时管理
 *
 * @property requestId 请求ID
 * @property callback 回调分发器
 * @property messages 已接收的消息列表
 * @property isCompleted 会话是否已完成
 * @property lastUpdateTime 最后更新时间
 * @property expectedFragmentIndex 期望的下一个片段索引
 * @property pendingFragments 待处理的乱序片段，key为片段索引
 * @property timeoutRunnables 每个片段的超时任务，key为片段索引
 * @property retryCount 重试次数
 * @property maxRetryCount 最大重试次数
 * @property timeoutMs 超时时间（毫秒）
 * @property originalMessage 原始请求消息
 * @property retryCallback 重试回调
 */
data class StreamingSession(
    val requestId: Long,
    val callback: CallbackDispatcher,
    val messages: CopyOnWriteArrayList<ImRequest>,
    val isCompleted: Boolean,
    val lastUpdateTime: Long,
    val expectedFragmentIndex: Int,
    val pendingFragments: ConcurrentHashMap<Int, ImRequest>,
    val timeoutRunnables: ConcurrentHashMap<Int, Runnable>,
    val retryCount: Int,
    val maxRetryCount: Int = 2,
    val timeoutMs: Long,
    val originalMessage: ImRequest,
    val retryCallback: (ImRequest) -> Unit
)
