/*
 * Maps kinds 3, 4, 5 and 11 to an event built from value, passes it to callback, and returns Unit.
 * Any other kind returns null without touching callback.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailItemEvent
import events.Confirm
import events.ScrollToGender
import events.ToggleEditMessage

// Out of the build: kinds 3, 4, 5 and 11 of ChatMessageActions. Their event classes (events.ScrollToGender, Confirm,
// ToggleEditMessage, StarDreamDetailItemEvent) stand nowhere in the tree and nothing built constructs these kinds.
internal fun chatMessageActionsDeadKinds(kind: Int, callback: ((Any?) -> Any?)?, value: Any?): Any? = when (kind) {
        // For the handled kinds, callback must be non-null, and value must be an Int for kinds 3
        // and 5 or a Long for kinds 4 and 11, or the call throws.
        3 -> {
            callback!!.invoke(ScrollToGender(value as Int))
            Unit
        }
        4 -> {
            // The Long is only checked by this cast and then dropped, because Confirm carries no
            // value.
            value as Long
            callback!!.invoke(Confirm)
            Unit
        }
        5 -> {
            callback!!.invoke(ToggleEditMessage(value as Int))
            Unit
        }
        11 -> {
            callback!!.invoke(StarDreamDetailItemEvent(value as Long))
            Unit
        }
    else -> null
}
