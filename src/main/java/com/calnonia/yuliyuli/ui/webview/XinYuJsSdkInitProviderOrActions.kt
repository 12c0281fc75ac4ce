/*
 * Registers the nav, device and payment provider classes under those names as soon as an instance
 * is constructed.
 */
package com.calnonia.yuliyuli.ui.webview

import android.app.Application

import androidx.annotation.Keep

import com.calnonia.yuliyuli.ui.webview.provider.JsSdkDeviceProvider
import com.calnonia.yuliyuli.ui.webview.provider.JsSdkNavProvider
import com.calnonia.yuliyuli.ui.webview.provider.JsSdkPaymentProvider
import com.obratec.ting.android.hybridview.provider.JsSdkInitProviderOrActions

@Keep
class XinYuJsSdkInitProviderOrActions(application: Application) : JsSdkInitProviderOrActions(application) {

    init {
        addProvider("nav", JsSdkNavProvider::class.java)
        addProvider("device", JsSdkDeviceProvider::class.java)
        addProvider("payment", JsSdkPaymentProvider::class.java)
    }
}
