package member.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 订阅校验响应
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.member.model.SubscriptionVerifyResponse")
data class SubscriptionVerifyResponse(
    val subscriptionOrderNo: String = "",
    val productId: String = "",
    val status: String = "",
    val expiresDate: String = ""
)
