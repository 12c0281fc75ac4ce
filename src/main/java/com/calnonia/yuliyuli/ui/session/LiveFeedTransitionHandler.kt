/*
 * Applies one fixed SessionState update per instance, chosen by kind, through a plain (Any?) ->
 * Any? function. Each update returns a copy of the given state with only the listed fields
 * changed. Several kinds apply the same update, such as 8, 12 and 16 to 19, which all clear
 * freshFeedBanner.
 */
package com.calnonia.yuliyuli.ui.session

import com.calnonia.yuliyuli.R
import app.util.Utils.getString

// Session state updates selected by kind; kinds 3 and 4 ignore their argument.
class LiveFeedTransitionHandler(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Every kind except 3 and 4 casts the argument to SessionState, so any other value throws
        // ClassCastException. A kind above 20, or a negative one, falls to the last branch and
        // sets isLoadingMore to true.
        return when (kind) {
            0 -> (value as SessionState).copy(isMuted = false)
            1 -> (value as SessionState).copy(isExpanded = false)
            2 -> (value as SessionState).copy(loadingMessage = null)
            3 -> Unit
            4 -> Unit
            5 -> (value as SessionState).copy(starDreamEventCard = null, starDreamSceneRegionId = null)
            6 -> (value as SessionState).copy(hasMore = false, isRefreshing = false)
            7 -> (value as SessionState).copy(hasMore = false, isRefreshing = true)
            8 -> (value as SessionState).copy(freshFeedBanner = null)
            9 -> (value as SessionState).copy(isLoadingMore = false)
            10 -> (value as SessionState).copy(isLoadingMore = false)
            // The loading text is read from string resources each time this runs, not when the
            // handler is built.
            11 -> (value as SessionState).copy(loadingMessage = getString(R.string.chat_star_dream_intro_entering))
            12 -> (value as SessionState).copy(freshFeedBanner = null)
            13 -> (value as SessionState).copy(isMuted = true)
            14 -> (value as SessionState).copy(starDreamEventCard = null, starDreamSceneRegionId = null)
            15 -> (value as SessionState).copy(starDreamEventCard = null, starDreamSceneRegionId = null)
            16 -> (value as SessionState).copy(freshFeedBanner = null)
            17 -> (value as SessionState).copy(freshFeedBanner = null)
            18 -> (value as SessionState).copy(freshFeedBanner = null)
            19 -> (value as SessionState).copy(freshFeedBanner = null)
            20 -> (value as SessionState).copy(isExpanded = true, hasMore = false, isRefreshing = false)
            else -> (value as SessionState).copy(isLoadingMore = true)
        }
    }
}
