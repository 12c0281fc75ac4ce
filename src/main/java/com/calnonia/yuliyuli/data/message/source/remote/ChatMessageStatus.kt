@file:JvmName("ChatMessageStatus")

package com.calnonia.yuliyuli.data.message.source.remote

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

/** ChatMessage.status as its Int code, for the Java readers (a value-class getter is mangled for Java). */
fun statusCode(message: ChatMessage): Int = message.status.value
