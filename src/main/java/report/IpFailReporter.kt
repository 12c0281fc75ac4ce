/*
 * Static helpers callable from Java. The WebView suffix falls back to the package name when the
 * process name cannot be found.
 */
package report

import android.content.Context
import com.obratec.ting.android.xmutil.ProcessUtil
import connection2.DarkRoomCache

/**
 * WebView 数据目录后缀（按进程名区分，每个进程各用一个目录）、按字段名读取对象属性，以及记录连接失败的 IM 地址。
 */
object IpFailReporter {
    @JvmStatic
    fun getWebViewDataSuffix(context: Context): String = ProcessUtil.getProcessName(context) ?: context.packageName

    /** obj 中名为 key 的字段值（含父类字段）；obj 为空或没有该字段时为 null */
    @JvmStatic
    fun readProperty(obj: Any?, key: String): Any? {
        // A null obj returns null before any lookup. The loop then walks up the superclass chain,
        // so a field declared in a subclass wins over a parent field of the same name.
        var type: Class<*>? = obj?.javaClass ?: return null
        while (type != null) {
            val field = type.declaredFields.firstOrNull { it.name == key }
            if (field != null) {
                field.isAccessible = true
                return field.get(obj)
            }
            type = type.superclass
        }
        return null
    }

    /** 登录地址连接失败：放进 IM 连接的「小黑屋」，ConnectionManager 在一段时间内跳过它 */
    @JvmStatic
    fun reportFailure(host: String) {
        // A repeated failure of the same host replaces its stored time with the latest one.
        DarkRoomCache.instance.failedIps[host] = System.currentTimeMillis()
    }
}
