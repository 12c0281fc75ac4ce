/*
 * Adapts one nullable callback into a one-argument function whose behaviour is fixed by an integer
 * kind chosen at construction. For kinds 1, 2 and 6 to 10, the incoming value is cast and wrapped
 * in an event object from the guide, chat or session screens before it is passed on. Kind 0 passes
 * the cast value through as it is, and kinds 12 to 14 pass image-loading state values. Every
 * branch returns Unit, discarding whatever the callback returns.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import com.calnonia.yuliyuli.data.bean.UserGender
import com.calnonia.yuliyuli.ui.chat.SendMessage
import com.calnonia.yuliyuli.ui.session.freshnews.NavigateToFeedDetail
import com.calnonia.yuliyuli.ui.session.freshnews.ToggleFreshMomentLike
import com.calnonia.yuliyuli.ui.session.group.InviteUserItem
import com.calnonia.yuliyuli.ui.session.group.RemoveInviteFriend
import com.calnonia.yuliyuli.ui.session.group.ToggleFriend


// Several one-argument callbacks in one class; kind picks which one this instance is.
class ChatMessageActions(
    val callback: ((Any?) -> Any?)?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 3, 4, 5 and 11, and any other unlisted value, fall through to else and do nothing. A
     * value of the wrong type for its kind throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 passes the gender itself, unlike kind 1, which wraps it in GenderSelected.
            callback!!.invoke(value as UserGender)
            Unit
        }
        1 -> {
            callback!!.invoke(GenderSelected(value as UserGender))
            Unit
        }
        2 -> {
            callback!!.invoke(MbtiChanged(value as String))
            Unit
        }
        6 -> {
            callback!!.invoke(SendMessage(value as String))
            Unit
        }
        7 -> {
            callback!!.invoke(ToggleFreshMomentLike(value as Int))
            Unit
        }
        8 -> {
            callback!!.invoke(NavigateToFeedDetail(value as Long))
            Unit
        }
        9 -> {
            callback!!.invoke(RemoveInviteFriend(value as InviteUserItem))
            Unit
        }
        10 -> {
            callback!!.invoke(ToggleFriend(value as String))
            Unit
        }
        // Kinds 0 to 10 throw NullPointerException through !! when callback is null. These three
        // image-state kinds instead skip the call.
        12 -> {
            callback?.invoke(value as coil3.compose.AsyncImagePainter.State.Loading)
            Unit
        }
        13 -> {
            callback?.invoke(value as coil3.compose.AsyncImagePainter.State.Success)
            Unit
        }
        14 -> {
            callback?.invoke(value as coil3.compose.AsyncImagePainter.State.Error)
            Unit
        }
        else -> Unit
    }
}
