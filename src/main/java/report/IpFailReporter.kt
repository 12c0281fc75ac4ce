package report

import android.content.Context
import com.obratec.ting.android.xmutil.ProcessUtil

/**
 * WebView 数据目录后缀：按进程名区分，每个进程各用一个目录。
 */
object IpFailReporter {
    @JvmStatic
    fun getWebViewDataSuffix(context: Context): String = ProcessUtil.getProcessName(context) ?: context.packageName
}
