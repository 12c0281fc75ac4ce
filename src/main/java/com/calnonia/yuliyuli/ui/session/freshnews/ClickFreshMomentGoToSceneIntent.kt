/*
 * Event for a click on a fresh moment's go-to-scene action, carrying its stardreamEventId and
 * feedId.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

data class ClickFreshMomentGoToSceneIntent(
    val stardreamEventId: String,
    val feedId: Long,
) : FreshNewsEvent() {
    override fun toString(): String =
        "ClickFreshMomentGoToScene(stardreamEventId=$stardreamEventId, feedId=$feedId)"
}
