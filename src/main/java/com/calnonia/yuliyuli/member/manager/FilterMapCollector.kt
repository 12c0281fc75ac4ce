package com.calnonia.yuliyuli.member.manager

import com.calnonia.yuliyuli.core.util.event.AppForegroundStatusChanged
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.session.group.GroupEditState
import kotlinx.coroutines.flow.FlowCollector

/** Forwards values to [downstream], filtering or mapping them as selected by [kind]. */
class FilterMapCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Mapping branches emit on every upstream value, repeats included.
     */
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 5 falls to the last branch, which casts every value to
        // GroupEditState.
        when (kind) {
            // MemberReminderManager: only foreground events pass
            0 -> {
                if (value is AppForegroundStatusChanged) {
                    downstream.emit(value)
                }
            }
            // MemberReminderManager: only true passes
            1 -> {
                // The cast throws when value is null or not a Boolean, so this kind only suits a
                // non-null Boolean flow; false values are dropped.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            // PubSubManager: only foreground events pass
            2 -> {
                if (value is AppForegroundStatusChanged) {
                    downstream.emit(value)
                }
            }
            // CityFragment: loading messages of the city state
            3 -> {
                val state = value as CityState
                // Downstream receives a Pair: private chat message first, onsite message second.
                downstream.emit(
                    state.privateChatEntryLoadingMessage to
                        state.onsiteStarDreamLoadingMessage,
                )
            }
            // InteractiveScreen: only true passes
            4 -> {
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            // ProfileGuideActivity: blocking loading flag
            5 -> downstream.emit((value as ProfileGuideState).isBlockingLoading)
            // GroupEditActivity: submitting flag
            else -> downstream.emit((value as GroupEditState).isSubmitting)
        }
    }
}
