package member.model

import kotlinx.serialization.Serializable

/** 会员权益条目：key 标识图标，title 主文案，description 副文案（可为空） */
@Serializable
data class MemberBenefit(
    val key: String = "",
    val title: String = "",
    val description: String = "",
)

/** 会员弹窗中的套餐（对应 Google Play 订阅商品与基础方案） */
@Serializable
data class BackendMembershipPlanDto(
    val planCode: String = "",
    val googleProductId: String = "",
    val googleBasePlanId: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val discountBadge: String? = null,
    val recommended: Boolean = false,
)
