/*
 * Shared messaging helpers: user-facing error text chosen by code, one Json instance, and a
 * readable ChannelMessage string.
 */
package connection

import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.obratec.pubsubsdk.model.ChannelMessage
import kotlinx.serialization.json.Json

object MessageUtils {


    /**
     * Built once when the object initialises (TypeConverter's variant 0 options); JsonConverter
     * returns this same instance.
     */
    private val converter: Json = Json {
        coerceInputValues = true
        explicitNulls = true
    }

    @JvmStatic
    fun NetworkUtil.errorMessage(code: Int, defaultMsg: String): String {
        // For 100003 the text depends on connectivity: with internet defaultMsg is kept, otherwise
        // the network-unavailable text is used.
        return when (code) {
            -1001 -> "网络超时啦~"
            -1004 -> "未连接服务，请检查网络连接"
            10015 -> "未连接服务，请检查网络连接"
            100003 -> {
                if (hasInternetConnection()) defaultMsg
                else "当前网络不可用，请检查网络连接"
            }
            else -> defaultMsg
        }
    }

    @JvmStatic
    val JsonConverter: Json get() = converter

    @JvmStatic
    fun ChannelMessage.formatToString(): String =
        "ChannelMessage(topic: $topic, channel: $channel, messageName: $messageName)"
}
