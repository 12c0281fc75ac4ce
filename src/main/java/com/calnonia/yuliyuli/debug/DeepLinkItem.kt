/*
 * Holds a deep link's title, URL and description as immutable values.
 */
package com.calnonia.yuliyuli.debug

data class DeepLinkItem(
    val title: String,
    val url: String,
    val description: String
)
