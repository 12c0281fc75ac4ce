/*
 * Answers the hybrid view's JSSDK network hooks locally: API-list checks fail with code -1,
 * uploads are dropped, no asset script path is offered and action errors are only logged.
 * isInternalUrl picks the pages that count as the app's own.
 */
package com.calnonia.yuliyuli

import android.net.Uri
import android.util.Log
import com.obratec.ting.android.hybridview.IJsSdkCallback
import com.obratec.ting.android.hybridview.IJsSdkContainer
import com.obratec.ting.android.hybridview.IJsSdkNetworkAdapter
import com.obratec.ting.android.hybridview.NativeResponse
import com.obratec.ting.android.hybridview.model.AuthorizedResult
import com.obratec.ting.android.hybridview.model.ConfigArgs

/**
 * JSSDK 的网络适配：App 自己的 H5 页面（app.example 域名）免校验；其它页面没有校验服务，校验失败。
 */
class JsSdkNetworkAdapter : IJsSdkNetworkAdapter {
    override fun requestCheckJsSdkApiList(configArgs: ConfigArgs, iJsSdkCallback: IJsSdkCallback<AuthorizedResult>) {
        // onFail runs before this method returns, for every config.
        iJsSdkCallback.onFail(-1, "jssdk verify service unavailable")
    }

    override fun doStaticUpload(iJsSdkContainer: IJsSdkContainer, serverUrl: String, filePath: String, fileName: String, fileSize: Long, nativeResponse: NativeResponse) {
        // 不上报调用统计
    }

    override fun getAssetJsFilePath(): String? = null

    override fun postJsSdkActionError(action: String, message: String) {
        Log.w("XinyuApp", "JSSDK $action error: $message")
    }

    override fun isInternalUrl(iJsSdkContainer: IJsSdkContainer, url: String): Boolean {
        // A url with no host, such as a relative path, is never internal.
        val host = Uri.parse(url).host ?: return false
        // The backend stand-in setting (xinyu.web.base_url) serves the app's own pages, as it does its other URLs.
        System.getProperty("xinyu.web.base_url")?.let { if (host == Uri.parse(it).host) return true }
        // The leading dot limits the suffix match to subdomains, so a host that merely ends in the
        // same text doesn't match.
        return host == "app.example" || host.endsWith(".app.example")
    }
}
