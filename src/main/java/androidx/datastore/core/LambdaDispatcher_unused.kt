/*
 * Maps an integer kind to one conversion of a single argument and returns the result. Each branch
 * casts p1 to the type that kind expects, so a mismatched argument throws ClassCastException.
 * Branches that only act on their argument return Unit. The branches cover storage and database
 * helpers, a purchase summary, a hex byte, HTTP client setup, API-response wrapping, and state
 * copies for push and chat screens.
 */
package androidx.datastore.core

// Kinds of LambdaDispatcher.kt that nothing in the built tree constructs (moved whole, out of the build).
import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.sqlite.SQLiteStatement
import androidx.window.layout.f_2
import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.push.ui.PushState
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import com.calnonia.yuliyuli.ui.chat.ChatState

/** Kinds of LambdaDispatcher.invoke that nothing in the built tree constructs (invoke keeps kinds 12 to 14, 16 and 20). */
internal fun LambdaDispatcher.invokeUnusedKind(p1: Any?): Any? = when (kind) {
            // Kinds 0 to 5 pass the cast argument to static helpers and return whatever those
            // helpers return.
            0 -> FileStorage.b(p1 as File)
            1 -> PreferenceDataStoreDelegateKt.a(p1 as Context)
            2 -> MutablePreferences.a(p1 as Map.Entry<*, *>)
            3 -> RoomRawQuery.a(p1 as SQLiteStatement)
            4 -> TransactorKt.a(p1 as SQLiteStatement)
            5 -> TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
            // Kinds 6, 8 and 10 hand back the argument unchanged; 6 and 8 cast it first, so they
            // still check its type.
            6 -> p1 as f_2
            7 -> {
                (p1 as SemanticsPropertyReceiver).selectableGroup()
                Unit
            }
            8 -> p1 as coil3.compose.AsyncImagePainter.State
            9 -> {
                val purchase = p1 as Purchase
                val obfuscatedProductIds = purchase.a()
                val purchaseState = purchase.purchaseState
                val autoRenew = purchase.c.optBoolean("autoRenewing")
                val isAcknowledged = purchase.isAcknowledged
                val purchaseToken = purchase.purchaseToken
                // Only the first characters of the token are shown
                val maskedToken = purchaseToken.take(8)

                // Builds a one-line summary; a token of 20 characters shows only its first 8 and
                // then "...", while a token shorter than 8 is shown whole before the "...".
                buildString {
                    append("products=")
                    append(obfuscatedProductIds)
                    append(", state=")
                    append(purchaseState)
                    append(", autoRenew=")
                    append(autoRenew)
                    append(", ack=")
                    append(isAcknowledged)
                    append(", token=")
                    append(maskedToken)
                    append("...")
                }
            }
            10 -> p1
            // Formats one byte as two lowercase hex digits: 10 gives 0a, and a negative byte is
            // read as unsigned, so -1 gives ff.
            11 -> "%02x".format(p1 as Byte)
            // Sets a connection pool that keeps at most 100 idle connections, each for up to 30
            // seconds; it changes the builder in place and returns Unit.
            15 -> {
                (p1 as OkHttpClient.Builder).connectionPool(ConnectionPool(100, 30, TimeUnit.SECONDS))
                Unit
            }
            17 -> {
                val response = p1 as ApiResponse<*>
                // Kinds 17 and 18 are the same: a success with non-null data becomes Success with
                // an empty message, while a failed response, or a success whose data is null,
                // becomes Failure, with -1 when code is null and a fixed fallback text when
                // message is null.
                val data = if (response.isSuccess()) response.data else null
                if (data != null) {
                    XinYuResult.Success(data, "")
                } else {
                    XinYuResult.Failure(response.code ?: -1, response.message ?: "未知错误")
                }
            }
            18 -> {
                val response = p1 as ApiResponse<*>
                val data = if (response.isSuccess()) response.data else null
                if (data != null) {
                    XinYuResult.Success(data, "")
                } else {
                    XinYuResult.Failure(response.code ?: -1, response.message ?: "未知错误")
                }
            }

            // True only for a session whose characterId is exactly 0.
            19 -> (p1 as ChatSession).characterId == 0L
            21 -> CopyOnWriteArrayList<(String) -> Unit>()

            // Kind 22 marks the push token registered; kinds 23 to 25 all mark it unregistered.
            22 -> (p1 as PushState).copy(isTokenRegistered = true)
            23 -> (p1 as PushState).copy(isTokenRegistered = false)
            24 -> (p1 as PushState).copy(isTokenRegistered = false)
            25 -> (p1 as PushState).copy(isTokenRegistered = false)

            26 -> {
                val state = p1 as ChatState
                // The streaming, reply and request fields are cleared first, and the cleared state
                // is what the message filter receives.
                val cleared = state.copy(
                    streamingMessage = null,
                    streamingText = null,
                    replyTarget = null,
                    activeRequest = null,
                )
                cleared.copy(messages = com.google.firebase.ParcelFutureUtils.filterEmptyAiMessages(cleared, state.messages))
            }

            27 -> (p1 as ChatState).copy(errorMessage = null)
            28 -> (p1 as ChatState).copy(isLoadingOldMessages = true, oldMessagesError = null)
            else -> (p1 as ChatState).copy(isStreaming = false)
}
