package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 星梦消息分页（StarDreamMessagesPageData.list）中的一条消息。No caller reads a field of it yet, so
 * it declares none; the JSON keys of each item are skipped when decoding.
 */
@Serializable
@Keep
class StarDreamMessageVo
