package member.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 订阅校验请求
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.member.model.SubscriptionVerifyRequest")
data class SubscriptionVerifyRequest(
    val purchaseToken: String,
    val productId: String
)
