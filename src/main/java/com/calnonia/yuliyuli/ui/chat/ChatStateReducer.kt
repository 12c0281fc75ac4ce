/*
 * Packs many small state updates into one function object: opcode picks a case, and invoke casts
 * its argument to the type that case expects. Depending on the case, it returns a changed copy, a
 * String or Unit. The argument types are ChatState, ChronicleState, PlanetState, PlanetEvent,
 * GraphicsLayerScope or a Participant. An argument of the wrong type throws ClassCastException.
 * The companion offers named ChatState updates for message status, star-dream data, the
 * inspiration panel and the quote bar.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard
import com.calnonia.yuliyuli.ui.city.planet.PlanetContentPage
import com.calnonia.yuliyuli.ui.city.planet.PlanetEvent
import com.calnonia.yuliyuli.ui.city.planet.PlanetState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.StringResources

/**
 * 按 [opcode] 分发的状态 reducer 集合，覆盖聊天、编年史与星球页面的状态更新。
 */
class ChatStateReducer(val opcode: Int) : (Any?) -> Any? {
    /**
     * Opcodes with no case of their own (7–15, 17, 18 and above 28) fall to else, which expects a
     * PlanetState.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {
        1 -> {
            val s = p1 as ChatState
            // Only messages in LOADING or PLAYING are reset to IDLE with progress 0; every other
            // message is kept as the same instance.
            s.copy(messages = s.messages.map { msg ->
                if (msg.voicePlaybackState == ChatVoicePlaybackState.LOADING ||
                    msg.voicePlaybackState == ChatVoicePlaybackState.PLAYING
                ) {
                    msg.copy(voicePlaybackState = ChatVoicePlaybackState.IDLE, voicePlaybackProgress = 0f)
                } else msg
            })
        }

        // A failed load ends loading and sets the failure flag together, so the panel never shows
        // both states.
        2 -> (p1 as ChatState).copy(inspirationLoading = false, inspirationLoadFailed = true)

        3 -> {
            val s = p1 as ChatState
            // The chat locks only while the star dream has not ended; once starDreamEnded is true,
            // this case unlocks instead.
            s.copy(chatLocked = !s.starDreamEnded)
        }

        4 -> {
            val s = p1 as ChatState
            s.copy(chatLocked = false)
        }

        5 -> {
            val s = p1 as ChatState
            s.copy(starDreamLocked = true)
        }

        6 -> {
            val s = p1 as ChatState
            // Gives the same result as opcode 4.
            s.copy(chatLocked = false)
        }

        16 -> {
            val s = p1 as ChatState
            s.copy(inspirationSelected = true)
        }

        // Returns the participant's name, not a state.
        19 -> (p1 as StarDreamMemoryCard.Participant).name

        20 -> {
            val s = p1 as com.calnonia.yuliyuli.ui.city.chronicle.ChronicleState
            s.copy(pageState = com.calnonia.yuliyuli.ui.widgets.view.PageState.LOADING)
        }

        21 -> {
            val s = p1 as com.calnonia.yuliyuli.ui.city.chronicle.ChronicleState
            // The error case also fills errorHint from a string resource, so the page has text to
            // show.
            s.copy(
                pageState = com.calnonia.yuliyuli.ui.widgets.view.PageState.ERROR,
                errorHint = app.util.Utils.getString(com.calnonia.yuliyuli.R.string.chronicle_need_planet)
            )
        }

        22 -> {
            // The cast only checks the type; the event is dropped and Unit returned, and opcodes
            // 23, 25 and 26 do the same.
            p1 as PlanetEvent
            kotlin.Unit
        }

        23 -> {
            p1 as PlanetEvent
            kotlin.Unit
        }

        24 -> {
            val scope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
            // Offscreen makes the layer render into its own buffer before being drawn.
            scope.compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
            kotlin.Unit
        }

        25 -> {
            p1 as PlanetEvent
            kotlin.Unit
        }

        26 -> {
            p1 as PlanetEvent
            Unit
        }

        27 -> {
            val s = p1 as PlanetState
            s.copy(pageState = PageState.LOADING)
        }

        28 -> {
            val s = p1 as PlanetState
            // SUCCESS is set only when planets exist; for example, LOADING with an empty list
            // stays LOADING while the page still switches to Destination.
            s.copy(
                pageState = if (s.planets.isNotEmpty()) PageState.SUCCESS else s.pageState,
                contentPage = PlanetContentPage.Destination
            )
        }

        else -> {
            val s = p1 as PlanetState
            s.copy(contentPage = PlanetContentPage.SwitchPlanet)
        }
    }

    companion object {
        /** A message sent again: local status 0 (sending), so a second tap is refused until it settles. */
        fun markMessageLoading(state: ChatState, localMsgId: Long): ChatState =
            state.copy(messages = state.messages.map { if (it.localMsgId == localMsgId) it.copy(localStatus = 0) else it })

        /** An AI reply asked for again: local status 0 (thinking) until the new reply streams in. */
        fun markAiMessageRefreshing(state: ChatState, msgId: Long): ChatState =
            state.copy(messages = state.messages.map { if (it.msgId == msgId) it.copy(localStatus = 0) else it })

        /** Star-dream detail applied: title, level and the dream's background (kept when the detail has none). */
        fun updateStarDreamInfo(state: ChatState, characterName: String, characterLevel: Int, starDreamDetail: StarDreamDetail): ChatState =
            state.copy(
                characterName = characterName,
                characterLevel = characterLevel,
                starDreamBgUrl = starDreamDetail.backgroundImageUrl?.takeIf { it.isNotEmpty() } ?: state.starDreamBgUrl,
            )

        /**
         * Opcode 3 and MessageListUpdater read this flag to keep the chat unlocked.
         */
        fun markStarDreamEnded(state: ChatState): ChatState = state.copy(starDreamEnded = true)

        /** Inspiration panel opened: shown, loading. */
        fun showInspiration(state: ChatState): ChatState =
            state.copy(inspirationSelected = true, inspirationLoading = true, inspirationLoadFailed = false)

        /**
         * The loading and failure flags are left as they were, so reopening through
         * showInspiration resets them.
         */
        fun hideInspiration(state: ChatState): ChatState = state.copy(inspirationSelected = false)

        /** The open panel asks again (signal or retry): loading, no failure shown. */
        fun refreshInspiration(state: ChatState): ChatState = state.copy(inspirationLoading = true, inspirationLoadFailed = false)

        /**
         * Retry and refresh share one update.
         */
        fun retryInspiration(state: ChatState): ChatState = refreshInspiration(state)

        /** After a send: the quote bar is cleared. */
        fun clearInput(state: ChatState): ChatState =
            state.copy(quotedMsgId = 0L, quoteMessage = null, quotedContent = "", quotedSenderName = "")
    }
}
