/*
 * Serializable article payload with all-default fields and an optional nested link; invalidData
 * flags articles lacking both title and text.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Article(
    val title: String = "",
    val publishTime: Long = 0,
    val content: String = "",
    val link: ArticleLink? = null
) {
    @Serializable
    @Keep
    data class ArticleLink(
        val url: String,
        val text: String
    )

    /**
     * 无标题且无文本内容
     */
    fun invalidData(): Boolean {
        /**
         * publishTime and link are not checked, so a link-only article still counts as invalid.
         */
        return title.isBlank() && content.isBlank()
    }

    companion object {
        const val MESSAGE_NAME = "Article"
    }
}
