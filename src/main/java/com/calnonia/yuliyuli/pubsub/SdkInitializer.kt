/*
 * Supplies the shared PubSubFacade, creating it once under a lock. On every call it points
 * ServerConfig at the test or production host, installs the manager's stream handler and registers
 * its connection callback.
 */
package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.obratec.pubsubsdk.PubSubFacade
import serverconfig.ServerConfig

internal class SdkInitializer(private val manager: PubSubManager) : () -> PubSubFacade {
    override fun invoke(): PubSubFacade {
        val facade = PubSubFacade.instance ?: synchronized(PubSubFacade) {
            PubSubFacade.instance ?: PubSubFacade().also { PubSubFacade.instance = it }
        }
        // A missing debugManager counts as the test environment.
        val baseUrl = if (ChatAction.debugManager?.isUseTestEnvironment() ?: true) {
            "https://mobile.service-a.example/"
        } else {
            "https://m.service-b.example/"
        }
        // The setting that points the app at this machine (xinyu.pubsub.base_url) wins over the hosts above.
        ServerConfig.baseUrl = System.getProperty("xinyu.pubsub.base_url") ?: baseUrl
        facade.service.streamHandler = manager.sendLimiter.value
        val listeners = facade.service.pendingList
        // The contains check keeps repeated calls from adding the callback twice.
        if (!listeners.contains(manager.connectionCallback)) {
            listeners.add(manager.connectionCallback)
        }
        return facade
    }
}
