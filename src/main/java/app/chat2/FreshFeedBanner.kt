/*
 * Immutable banner data: feed id, display texts, call-to-action label and deeplink.
 */
package app.chat2

data class FreshFeedBanner(
    val feedId: String,
    val title: String,
    val subtitle: String,
    val primaryCta: String,
    val deeplink: String
)
