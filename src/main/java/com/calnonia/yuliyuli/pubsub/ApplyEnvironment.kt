package com.calnonia.yuliyuli.pubsub

import checks.ArgumentChecks
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import settings.HostSettings

internal suspend fun applyEnvironment(manager: PubSubManager, active: Boolean) {
    ArgumentChecks.mode = if (active) 4 else 1
    val client = manager.pubSubClient
    // Without a debug manager the first host is used.
    val isDebug = ChatAction.debugManager?.isDebug() ?: true
    val host = if (isDebug) "https://mobile.appone.example/" else "https://m.apptwo.example/"
    // Throws if settings is null, before baseUrl changes.
    client.settings!!
    // the SDK keeps its base URL in one shared static field
    HostSettings.baseUrl = host
}
