/*
 * A function object that transforms an input state according to kind. Kind 0 removes a recalled
 * message from a ChatState, and kind 1 fills a PlanetState with loaded districts and a selected
 * region. Any other kind passes its fields and input to ByteReadChannelOperations_jvmKt.a. The
 * first constructor fixes kind 1 and the second takes kind from the caller, and userId, payload
 * and extra mean different things per kind. The casts in invoke must match the kind, or a
 * ClassCastException is thrown.
 */
package com.calnonia.yuliyuli.ui.chat

import app.compat.MessageUtils
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.ui.city.planet.PlanetState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

class ChatStateReducer2 : Function1<Any?, Any?> {

    /**
     * Under kind 0 this is the id of the recalled message; under kind 1 it is the city id.
     */
    private val userId: Long

    private val payload: Any

    private val extra: Any?

    private val kind: Int

    /**
     * Builds the kind 1 reducer: payload is the district list and extra is the selected region,
     * which may be null.
     */
    constructor(payload: List<*>, userId: Long, extra: PlanetRegion?) {
        this.userId = userId
        this.payload = payload
        this.extra = extra
        kind = 1
    }

    /**
     * For kind 0, payload must be the recall text and extra a LinkedHashSet of recalled message
     * keys.
     */
    constructor(userId: Long, payload: Serializable, extra: Any?, kind: Int) {
        this.userId = userId
        this.payload = payload
        this.extra = extra
        this.kind = kind
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val recallText = payload as String
                @Suppress("UNCHECKED_CAST")
                val recalledKeys = extra as LinkedHashSet<String>
                val state = input as ChatState
                // Drop the recalled message and any message whose key was recalled
                val messages = state.messages.filter { message ->
                    val key = MessageUtils.messageKey(message)
                    // Either id equal to userId drops the message, while a null key on its own
                    // never does.
                    message.msgId != userId && message.localMsgId != userId &&
                        (key == null || !recalledKeys.contains(key))
                }.map { message ->
                    val quoteMsgId = message.quoteMsgId
                    // A message quoting the recalled one keeps its row but shows the recall text
                    // as its quote. For example, quoteMsgId 42 with userId 42 and isQuoteDeleted
                    // false is rewritten, but the same message with isQuoteDeleted true is left as
                    // it is.
                    if (quoteMsgId != null && quoteMsgId == userId && !message.isQuoteDeleted) {
                        message.copy(quoteSnapshot = recallText, isQuoteDeleted = true)
                    } else {
                        message
                    }
                }
                val updated = state.copy(messages = messages)
                // A quote being composed that targets the recalled message also switches to the
                // recall text.
                if (state.pendingQuoteMsgId == userId) {
                    updated.copy(pendingQuoteSnapshot = recallText)
                } else {
                    updated
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val districts = payload as List<PlanetRegion>
                val region = extra as PlanetRegion?
                val planetState = input as PlanetState
                val regionName = region?.name
                // A null, empty or blank region name falls back to the default district string,
                // whereas the English name falls back to an empty string.
                val name = if (regionName != null && !regionName.isBlank()) {
                    regionName
                } else {
                    Utils.getString(StringResources.planet_tab_city_district_default)
                }
                val englishName = region?.englishName
                // The page is marked SUCCESS, and a null region leaves selectedDistrictId null.
                planetState.copy(
                    pageState = PageState.SUCCESS,
                    districts = districts,
                    cityId = userId,
                    selectedDistrictId = region?.id,
                    selectedDistrictName = name,
                    selectedDistrictEnglishName = if (englishName != null && !englishName.isBlank()) englishName else ""
                )
            }

            else -> ByteReadChannelOperations_jvmKt.a(
                userId,
                payload as Ref.LongRef,
                extra as WritableByteChannel,
                input as ByteBuffer
            )
        }
    }
}
