package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import envconfig.EnvConfig
import serverconfig.ServerConfig

internal suspend fun applyEnvironment(manager: PubSubManager, active: Boolean) {
    // A base URL set for this machine (xinyu.pubsub.base_url) is used as it is: no environment prefix.
    EnvConfig.environment = if (active && System.getProperty("xinyu.pubsub.base_url") == null) 4 else 1
    val client = manager.pubSubClient
    // Without a debug manager the first host is used.
    val isDebug = ChatAction.debugManager?.isUseTestEnvironment() ?: true
    val host = if (isDebug) "https://mobile.appone.example/" else "https://m.apptwo.example/"
    // Throws if settings is null, before baseUrl changes.
    client.service!!
    // the SDK keeps its base URL in one shared static field
    ServerConfig.baseUrl = System.getProperty("xinyu.pubsub.base_url") ?: host
}
