package app.util

import com.calnonia.yuliyuli.XinyuApplication

/**
 * 从应用 Context 读取字符串资源，供没有 Context 的 ViewModel、仓库等使用。
 */
object Utils {
    /** 读取字符串资源并按 [args] 格式化 */
    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String =
        XinyuApplication.instance.getString(resId, *args)

    /** 读取字符串资源 */
    @JvmStatic
    fun getString(resId: Int): String = XinyuApplication.instance.getString(resId)
}
